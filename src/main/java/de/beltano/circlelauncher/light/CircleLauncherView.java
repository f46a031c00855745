package de.beltano.circlelauncher.light;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Full-screen launcher overlay that lays items out as a circle, a horizontal line or a vertical
 * line around the touched widget, zooms icons near the touch point and reports which item is
 * selected.
 */
public class CircleLauncherView extends View {

	@SuppressWarnings("unused")
	private static final String TAG = CircleLauncherView.class.getSimpleName();
	// style: 0=circle, 1=horizontal line, 2=vertical line
	private int style = 0;
	private int widgetsize = 100;
	private int circleSize = 80;		// circle size in pixel
	private int customCircleSize = 0;	// custom circle size in pixel as set in settings
	private int halfIconSize = 36;		// half default icon size in pixel
	private int toolbarHeight = 25;		// skipable height above actual canvas taken by a possibly existing toolbar
	private int alignmentOffsetX = 0;
	private int alignmentOffsetY = 0;
	private double maxZoom = 1.5;
	private int zoomDistance = 40;		// define the distance in pixel to calculate the zoom effect
	private Rect sourceBounds = null;	// contains position of the original touched view;
	private int widgetPositionX = 0;	// position of widget related to the orientation (LEFT=0, CENTER=1, RIGHT=2), -1 = centered
	private int widgetPositionY = 0;	// position of widget related to the orientation (TOP=0, MIDDLE=1, BOTTOM=2), -1 = centered
	private int displayResolution = DISPLAY_HVGA_320_480;	// display resolution for some adjustments (1=low res, 2=middle res, 3=high res, 4=tablet)
	private ArrayList<ItemDetail> itemDetails = new ArrayList<ItemDetail>();
	private boolean itemsCalculated = false;
	private Bitmap launcherBitmap = null;
	private Paint paint = null;	// paint for canvas rendering
	private Rect bitmapBounds = null;
	private Rect paintBounds = null;
	private int textSize = 0;			// store the custom defined text size
	private int defaultTextSize = 0;	
	private int iconSize = 1;			// store the custom defined icon size
	private double iconZoom = 1.0;		// calculated zoom for icon size
	int transparentColor = Constants.WIDGET_CIRCLE_TRANSPARENT_COLOR;
	int circleColor = Constants.WIDGET_CIRCLE_COLOR;
	private static final int DISPLAY_QVGA_240_320 = 1;
	private static final int DISPLAY_HVGA_320_480 = 2;
	private static final int DISPLAY_WVGA_480_800 = 3;
	private static final int DISPLAY_TABLET = 4;	

	 

	public CircleLauncherView(Context context) {
		super(context);
		setDensityParameter(context);
	}

	public CircleLauncherView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDensityParameter(context);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		
		// Layout is computed lazily on the first draw after setItems, because the view's global
		// rect and offset are only known once it is attached and measured.
		if (itemsCalculated == false) {
			Rect viewRect = new Rect();
			Point viewOffset = new Point();
			this.getGlobalVisibleRect(viewRect, viewOffset);	// get width and height of the canvas
			// item icon center position calculation is performed each time items or canvas size where changed
			calculateIconPositions(viewRect, viewOffset);
		}
		if (launcherBitmap != null) {
			// bitmapBounds and paintBounds are set together with launcherBitmap in
			// calculateIconPositions, so they are non-null whenever the bitmap is.
			canvas.drawBitmap(launcherBitmap, bitmapBounds, paintBounds, paint);	// draw a combination of scaled and translated bitmap
		}
		if (itemDetails != null) {
			for (int i = 0; i < itemDetails.size(); i++) {
				ItemDetail currentItemDetail = itemDetails.get(i);
				if (currentItemDetail != null) {
					Point iconCenterPosition = currentItemDetail.getIconCenterPosition();
					if (iconCenterPosition != null) {
						double itemZoom = currentItemDetail.getItemZoom();
						Drawable currentIcon = currentItemDetail.getItemIcon();
						// An iconSize of 0 hides all icons; only the labels are then drawn.
						if (currentIcon != null && iconSize > 0) {
							// resize drawable before rendering
							currentIcon.setBounds(new Rect(iconCenterPosition.x - (int) (halfIconSize * itemZoom * iconZoom),
									                       iconCenterPosition.y - (int) (halfIconSize * itemZoom * iconZoom),
									                       iconCenterPosition.x + (int) (halfIconSize * itemZoom * iconZoom),
									                       iconCenterPosition.y + (int) (halfIconSize * itemZoom * iconZoom)));
							currentIcon.draw(canvas);
						} 
						// draw text only if the appropriate setting desired
						if (textSize > 0) {
							// paint is created only in setLayoutParams, so setLayoutParams must
							// run before the first draw that shows a label.
							paint.setTextSize((float) (textSize * itemZoom));
							// The label baseline sits one text size below the scaled icon's bottom
							// edge, so the text follows the icon as it zooms.
							canvas.drawText(currentItemDetail.getItemLabel().toString(), 
									        iconCenterPosition.x,
									        iconCenterPosition.y + (int) (halfIconSize * itemZoom * iconZoom) + textSize,
									        paint);
						} else if (currentItemDetail.isDefaultIcon()) {
							// paint always text for default icons, 
							paint.setTextSize((float) (defaultTextSize * itemZoom));
							canvas.drawText(currentItemDetail.getItemLabel().toString(), 
									        iconCenterPosition.x,
									        iconCenterPosition.y + (int) (halfIconSize * itemZoom * iconZoom) + defaultTextSize,
									        paint);
						}
					}
				}
			}
		}
	}


	/**
	 * Sets the layout parameters used to position the launcher.
	 * 
	 * @param sourceBounds = Contains position of the original touched view; 
	 * @param display
	 * @param widgetPosition
	 * @param centered
	 * @param textColor
	 * @param alignmentOffsetX
	 * @param alignmentOffsetY
	 */
	public void setLayoutParams(Rect sourceBounds, Display display, int widgetPosition, boolean centered, int textColor, int alignmentOffsetX, int alignmentOffsetY) {
		this.sourceBounds = sourceBounds;
		this.alignmentOffsetX = alignmentOffsetX;
		this.alignmentOffsetY = alignmentOffsetY;
		if (centered) {
			widgetPositionX = -1;
			widgetPositionY = -1;
		} else {
			// Position 0 means automatic: each axis is classified from the widget's distance to
			// the display edges, with one icon width plus 10 px as the threshold.
			if (widgetPosition == 0) {
				// new widgetposition is calculated by comparing the widget position to the display bounds
				if (sourceBounds.left < halfIconSize * 2 + 10) {
					widgetPositionX = 0;
				} else if ((display.getWidth() - sourceBounds.right) < halfIconSize * 2 + 10) {
					widgetPositionX = 2;
				} else {
					widgetPositionX = 1;
				}
				if (sourceBounds.top < halfIconSize * 2 + 10) {
					widgetPositionY = 0;
				} else if ((display.getHeight() - sourceBounds.bottom) < halfIconSize * 2 + 10) {
					widgetPositionY = 2;
				} else {
					widgetPositionY = 1;
				}
			} else {
				// Values outside 1..9 leave the previous widgetPositionX/Y unchanged.
				switch (widgetPosition) {
					case 1 : widgetPositionX = 0; widgetPositionY = 0; break;	// TOP_LEFT
					case 2 : widgetPositionX = 0; widgetPositionY = 1; break;	// LEFT
					case 3 : widgetPositionX = 0; widgetPositionY = 2; break;	// BOTTOM_LEFT
					case 4 : widgetPositionX = 1; widgetPositionY = 0; break;	// TOP
					case 5 : widgetPositionX = 1; widgetPositionY = 1; break;	// CENTER
					case 6 : widgetPositionX = 1; widgetPositionY = 2; break;	// BOTTOM
					case 7 : widgetPositionX = 2; widgetPositionY = 0; break;	// TOP_RIGHT
					case 8 : widgetPositionX = 2; widgetPositionY = 1; break;	// RIGHT
					case 9 : widgetPositionX = 2; widgetPositionY = 2; break;	// BOTTOM_RIGHT
				}
			}
		}
		// map the sum of display width and height to our own resolution indicator
		switch (display.getWidth() + display.getHeight()) {
			case 560 : 
			case 640 : 
			case 672 : displayResolution = DISPLAY_QVGA_240_320; break;		// low resolution
			case 1280 : 
			case 1334 : 
			case 1500 : displayResolution = DISPLAY_WVGA_480_800; break;	// high resolution
			case 1624 : 
			case 2080 : displayResolution = DISPLAY_TABLET; break;			// tablet
			default : displayResolution = DISPLAY_HVGA_320_480;				// standard / middle resolution
		}		
		// A new Paint is created on every call, so the text color always matches the latest call.
		paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        
	}
	public void setStyle(int style) {
		this.style = style;
	}
	
	public void setWidgetSize(int widgetsize) {
		this.widgetsize = widgetsize;
	}
	/**
	 * Sets the default icon and text sizes depending on the display density.
	 */
	private void setDensityParameter(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		if (dm.densityDpi < 130) {
			halfIconSize = 18;
			defaultTextSize = 10;
		} else if (dm.densityDpi < 220) {
			halfIconSize = 24;
			defaultTextSize = 12;
		} else {
			halfIconSize = 36;
			defaultTextSize = 14;
		}
		// Icons begin to zoom when the touch is within one full icon width of their center.
		zoomDistance = halfIconSize * 2;
	}

	
	/**
	 * Sets the items to show; their positions are recalculated on the next drawing.
	 */
	public void setItems(ArrayList<ItemDetail> itemDetails) {
		// The list is used as given, not copied; recalculateItemIcons sorts it in place, so the
		// caller sees the reordering.
		this.itemDetails = itemDetails;
		this.itemsCalculated = false;
	}

	
	/**
	 * Circle size is minimized by this function calculation.
	 * If the circle would exceed the canvas, the circlesize
	 * is limited for this direction.
	 * 
	 */
	private void calculateIconPositions(Rect viewRect, Point viewOffset) {
		final int itemCount = itemDetails.size();
		// toolbarHeight is the view's global y offset minus the configured y alignment, and every
		// later y position and hit test subtracts it.
		toolbarHeight = viewOffset.y - alignmentOffsetY;	// looks like y-offset contains the size of a possibly existing toolbar
		if (style == 0) {
			// standard circle style
			double circleParts = 0;
			double circleOffset = 0;
	
			// circleParts is the angle between neighbouring items and circleOffset the angle of
			// the first item. Since x uses sin and y uses cos, angle 0 points straight down and PI
			// points up.
			if (widgetPositionY == 0) {
				// item icons on top of screen below toolbar
				if (widgetPositionX == 0) {
					// top left edge of the screen (icons would be on left and top view border)
					if (itemCount == 1) {
						circleParts = 1;
						circleOffset = Math.PI * 0.25;
					} else {
						// The arc is divided into itemCount - 1 gaps so that the first and last
						// items sit on its ends; 4 items on a 0.54*PI arc gives about 0.18*PI
						// between them.
						circleParts = Math.PI * 0.54 / (itemCount - 1);
						circleOffset = Math.PI * -0.02;	
					}
				} else if (widgetPositionX == 2) {
					// top right edge of the screen (icons would be on right and top view border)
					if (itemCount == 1) {
						circleParts = 1;
						circleOffset = Math.PI * 1.75;
					} else {
						circleParts = Math.PI * 0.54 / (itemCount - 1);
						circleOffset = Math.PI * 1.48;
					}
				} else {
					// center on top of the screen (icons would be at the top view border)
					if (itemCount == 1) {
						circleParts = 1;
						circleOffset = 0;
					} else {
						// Edge-centered positions get a wider arc of about 1.04*PI, roughly a half
						// circle facing away from the screen edge.
						circleParts = Math.PI * 1.04 / (itemCount - 1);
						circleOffset = Math.PI * 1.48;
					}
				}
			} else if (widgetPositionY == 2) {
				// item icons on bottom of the screen
				if (widgetPositionX == 0) {
					// bottom left edge of the screen (icons would be on left and bottom view border)
					if (itemCount == 1) {
						circleParts = 1;
						circleOffset = Math.PI * 0.75;
					} else {
						circleParts = Math.PI * 0.54 / (itemCount - 1);
						circleOffset = Math.PI * 0.48;	
					}
				} else if (widgetPositionX == 2) {
					// bottom right edge of the screen (icons would be on right and bottom view border)
					if (itemCount == 1) {
						circleParts = 1;
						circleOffset = Math.PI * 1.25;
					} else {
						circleParts = Math.PI * 0.54 / (itemCount - 1);
						circleOffset = Math.PI * 0.98;
					}
				} else {
					// center at the bottom of the screen (icons would be at the bottom view border)
					if (itemCount == 1) {
						circleParts = 1;
						circleOffset = Math.PI;
					} else {
						circleParts = Math.PI * 1.04 / (itemCount - 1);
						circleOffset = Math.PI * 0.48;
					}
				}
			} else {
				// item icons left or right of the screen
				if (widgetPositionX == 0) {
					// center on left side of the screen (icons would be at the left view border)
					if (itemCount == 1) {
						circleParts = 1;
						circleOffset = Math.PI * 0.5;
					} else {
						circleParts = Math.PI * 1.04 / (itemCount - 1);
						circleOffset = Math.PI * -0.02;	
					}
				} else if (widgetPositionX == 2) {
					// center on right side of the screen (icons would be at the right view border)
					if (itemCount == 1) {
						circleParts = 1;
						circleOffset = Math.PI * 1.5;
					} else {
						circleParts = Math.PI * 1.04 / (itemCount - 1);
						circleOffset = Math.PI * 0.98;
					}
				} else {
					// standard unlimited circle, centered or center top/bottom with enabled force center 
					circleParts = Math.PI * 2 / itemCount;
					circleOffset = 0;
				}
			}
	
			if (customCircleSize == 0) {
				// dynamically calculate circle size by the number of elements and density of display
				switch (displayResolution) {
					// low resolution real devices, smallest radius of all
					case DISPLAY_QVGA_240_320 : circleSize = (halfIconSize * itemCount) - 60; break;		
					// high resolution
					case DISPLAY_WVGA_480_800 : circleSize = (halfIconSize * itemCount) - 120; break;
					// tablet
					case DISPLAY_TABLET : circleSize = (halfIconSize * itemCount) - 180; break;			
					// standard / middle resolution, largest radius
					default : circleSize = (halfIconSize * itemCount) - 80;								
				}
				if (widgetPositionX == -1) {
					// calculate circlesize by the available size of the canvas
					if (circleSize > Math.min((viewRect.width() / 2) - (halfIconSize * 2), (viewRect.height() / 2) - (halfIconSize * 2))) {
						circleSize = Math.min((viewRect.width() / 2) - (halfIconSize * 2), (viewRect.height() / 2) - (halfIconSize * 2));
					}	
				} else {
					// dynamic radius calculation by the distances to top/bottom left/right border
					int leftDist = sourceBounds.left;
					int rightDist = viewRect.width() - sourceBounds.right;
					int topDist = sourceBounds.top - toolbarHeight;	// adjust top distance be the height of a possible toolbar
					int bottomDist = viewRect.height() - sourceBounds.bottom;
					// A radius is limited only by the borders the arc can reach: a left-aligned
					// widget opens to the right, so only rightDist limits it.
					if (widgetPositionX == 1) {
						circleSize = Math.min(circleSize, leftDist);
						circleSize = Math.min(circleSize, rightDist);
					} else if (widgetPositionX == 0) {
						circleSize = Math.min(circleSize, rightDist);
					} else if (widgetPositionX == 2) {
						circleSize = Math.min(circleSize, leftDist);
					}
					if (widgetPositionY == 1) {
						circleSize = Math.min(circleSize, topDist);
						circleSize = Math.min(circleSize, bottomDist);
					} else if (widgetPositionY == 0) {
						circleSize = Math.min(circleSize, bottomDist);
					} else if (widgetPositionY == 2) {
						circleSize = Math.min(circleSize, topDist);
					}
				}
				// Lower bound: the circle is never smaller than the scaled widget plus 20 px, even
				// if this lets it exceed the borders checked above. With width 100 and widgetsize
				// 100, the minimum is 120.
				if (circleSize < Math.min(sourceBounds.width() * (widgetsize * 0.01) + 20, sourceBounds.height() * (widgetsize * 0.01) + 20)) {
					circleSize = (int) Math.min(sourceBounds.width() * (widgetsize * 0.01) + 20, sourceBounds.height() * (widgetsize * 0.01) + 20);
				}
			} else {
				circleSize = customCircleSize;
			}

			// The hard 500 px cap also applies to custom sizes and keeps the bitmap at most about
			// 1000 px square.
			if (circleSize > 500) {
				circleSize = 500;
			}

			// add a little space of 0.3 half icon sizes between circle and icon
			int imageDimensions = (int) ((circleSize + (halfIconSize * 0.3)) * 2);
			launcherBitmap = Bitmap.createBitmap(imageDimensions, imageDimensions, Bitmap.Config.ARGB_8888);
			// create a smaller circle as inner circle with a non visible color for real transparent background
			int innerCircleSize = (int) (circleSize - (halfIconSize * 1.5f));
		
			Canvas canvas = new Canvas(launcherBitmap);
	
			Paint glassPaint = new Paint();
			glassPaint.setAntiAlias(true);
			glassPaint.setColor(circleColor);
			// SRC writes the circle color, alpha included, directly instead of blending it over
			// the empty bitmap.
			glassPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));			
			canvas.drawCircle(imageDimensions / 2, imageDimensions / 2, circleSize + (halfIconSize * 0.3f), glassPaint);				
			
			glassPaint.setColor(transparentColor);	// use a special transparent color for the inner circle
			// SRC_OUT keeps the source only where the destination is empty, so the inner disc
			// clears the ring's center and leaves a ring-shaped background.
			glassPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));			
			canvas.drawCircle(imageDimensions / 2, imageDimensions / 2, innerCircleSize + (halfIconSize * 0.3f), glassPaint);
		
			bitmapBounds = new Rect(0, 0, launcherBitmap.getWidth(), launcherBitmap.getHeight());
			// The bitmap is centered on the touched widget and shifted up by the toolbar height,
			// matching the icon positions below.
			paintBounds = new Rect(sourceBounds.centerX() - (launcherBitmap.getWidth() / 2), 
					               sourceBounds.centerY() - (launcherBitmap.getHeight() / 2) - toolbarHeight, 	// subtract the height of the possibly existing toolbar
					               sourceBounds.centerX() + (launcherBitmap.getWidth() / 2), 	
					               sourceBounds.centerY() + (launcherBitmap.getHeight() / 2) - toolbarHeight);

			for (int i = 0; i < itemCount; i++) {
				Point iconPosition = new Point((int) (circleSize * Math.sin(i * circleParts + circleOffset)) + sourceBounds.centerX(), 
						                       (int) (circleSize * Math.cos(i * circleParts + circleOffset)) + sourceBounds.centerY() - toolbarHeight);	// subtract the height of the possibly existing toolbar
				itemDetails.get(i).setIconCenterPosition(iconPosition);
				// Every item starts unzoomed after a layout.
				itemDetails.get(i).setItemZoom(1.0);
			}
		} else if (style == 1) {
			// horizontal line style - icon positions in a line with touched icon on center position
			int lineLength = viewRect.width();
			int lineParts = itemCount + 1;
			// The width is split into itemCount + 1 equal parts so that items leave a margin at
			// both ends; 4 items on 500 px are at 100, 200, 300 and 400. Integer division
			// truncates before the rounding.
			int linePartLength = Math.round(lineLength / lineParts);
			for (int i = 0; i < itemCount; i++) {
				Point iconPosition = new Point((i + 1) * linePartLength, sourceBounds.centerY() - toolbarHeight);
				itemDetails.get(i).setIconCenterPosition(iconPosition);
				itemDetails.get(i).setItemZoom(1.0);
			}
			// The bitmap is 20 px wider than the view and is drawn from x=-10, so the rounded ends
			// of the bar fall outside the screen.
			launcherBitmap = Bitmap.createBitmap(viewRect.width() + 20, sourceBounds.height(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(launcherBitmap);
				
			Paint glassPaint = new Paint();
			glassPaint.setAntiAlias(true);
			glassPaint.setColor(circleColor);
			glassPaint.setStyle(Paint.Style.FILL);
			canvas.drawRoundRect(new RectF(-10, (launcherBitmap.getHeight() / 2) - ((int) (halfIconSize * 0.9)), launcherBitmap.getWidth() + 20, (launcherBitmap.getHeight() / 2) + ((int) (halfIconSize * 0.9))), 5, 5, glassPaint);
			bitmapBounds = new Rect(0, 0, launcherBitmap.getWidth(), launcherBitmap.getHeight());
			paintBounds = new Rect(-10, sourceBounds.centerY() - (launcherBitmap.getHeight() / 2) - toolbarHeight, 
					               launcherBitmap.getWidth() - 10, sourceBounds.centerY() + (launcherBitmap.getHeight() / 2) - toolbarHeight);

		} else if (style == 2) {
			// vertical line style - icon positions in a line with touched icon on center position
			int lineLength = viewRect.height();		// the visible rect already leaves out a possibly existing toolbar
			int lineParts = itemCount + 1;
			int linePartLength = Math.round(lineLength / lineParts);
			for (int i = 0; i < itemCount; i++) {
				// Like the vertical bar, drawn from y=-10, the icon y values are view coordinates
				// and take no toolbar shift.
				Point iconPosition = new Point(sourceBounds.centerX(), (i + 1) * linePartLength);
				itemDetails.get(i).setIconCenterPosition(iconPosition);
				itemDetails.get(i).setItemZoom(1.0);
			}
			launcherBitmap = Bitmap.createBitmap(sourceBounds.width(), viewRect.height() + 20, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(launcherBitmap);
	 
			Paint glassPaint = new Paint();
			glassPaint.setAntiAlias(true);
			glassPaint.setColor(circleColor);
			glassPaint.setStyle(Paint.Style.FILL);
			canvas.drawRoundRect(new RectF((launcherBitmap.getWidth() / 2) - ((int) (halfIconSize * 0.9)), -10, (launcherBitmap.getWidth() / 2) + ((int) (halfIconSize * 0.9)), launcherBitmap.getHeight() + 20), 5, 5, glassPaint);
			bitmapBounds = new Rect(0, 0, launcherBitmap.getWidth(), launcherBitmap.getHeight());
			paintBounds = new Rect(sourceBounds.centerX() - (launcherBitmap.getWidth() / 2), -10, 
					               sourceBounds.centerX() + (launcherBitmap.getWidth() / 2), launcherBitmap.getHeight() - 10);
		}

		// mark all items as calculated 
		itemsCalculated = true;
		
	}


	/**
	 * Function called by move touch events to calculate the zoom for icons surrounding
	 * the affected item.
	 * 
	 */	

	public void recalculateItemIcons(float touchPositionX, float touchPositionY) {
		// check for each item if the touch position affects the item
		for (int i = 0; i < itemDetails.size(); i++) {
			ItemDetail itemDetail = itemDetails.get(i);
			if (itemDetail != null) {
				Point iconCenterPosition = itemDetail.getIconCenterPosition();
				if (iconCenterPosition != null) {
					int distanceX = iconCenterPosition.x - (int) touchPositionX;
					int distanceY = iconCenterPosition.y - (int) touchPositionY;
					// These are Euclidean distances in view pixels.
					double distance = Math.sqrt((distanceX * distanceX) + (distanceY * distanceY));
					// set the zoom for the item dependent to the distance between touches position and item icon position (zoom factor between 1.0 and maxZoom)
					if (distance > zoomDistance) {
						itemDetail.setItemZoom(1.0);
					} else {
						// The zoom falls off linearly, from 1+maxZoom at the center (2.5 with the
						// defaults) to 1.0 at zoomDistance.
						itemDetail.setItemZoom(1.0 + ((zoomDistance - distance) * (maxZoom / zoomDistance)));
					}
				}
			}
		}	
		// sort by zoom so the item with the highest zoom is drawn last
		Collections.sort(itemDetails, new ItemDetailsByZoomComparator());
		invalidate();
	}
	

	/**
	 * Sets all item icons back to normal zoom.
	 * 
	 */	
	public void resetItemIcons() {
		for (int i = 0; i < itemDetails.size(); i++) {
			itemDetails.get(i).setItemZoom(1.0);
		}
		invalidate();
	}


	/**
	 * Checks whether the touch position is inside the launcher area of the current style.
	 */	
	public boolean checkInside(float touchPositionX, float touchPositionY) {
		boolean returnValue = true;
		if (style == 0) {
			// standard circle style
			int distanceX = sourceBounds.centerX() - (int) touchPositionX;
			int distanceY = sourceBounds.centerY() - (int) touchPositionY - toolbarHeight;	// reduce the height of the possibly existing toolbar needed
			double distance = Math.sqrt((distanceX * distanceX) + (distanceY * distanceY));
			// The circle hit area reaches 1.5 times the radius, beyond the ring, so touches on
			// icons drawn at the ring's edge still count.
			if (distance > circleSize * 1.5) {
				returnValue = false;
			}
		} else if (style == 1) {
			// horizontal line style
			int distanceY = Math.abs(sourceBounds.centerY() - (int) (touchPositionY + toolbarHeight));	// recalculate actual y-touch position
			if (distanceY > sourceBounds.height() / 2) {
				returnValue = false;
			}
		} else if (style == 2) {
			// vertical line style
			int distanceX = Math.abs(sourceBounds.centerX() - (int) touchPositionX);
			if (distanceX > sourceBounds.width() / 2) {
				returnValue = false;
			}
		}
		return returnValue;
	}
	
	
	
	/**
	 * Define area in the center of the circle where the configuration icon can be selected.
	 * 
	 * @param touchPositionX x-position of the touch event
	 * @param touchPositionY y-position of the touch event
	 * @return boolean returnValue
	 */	
	public boolean checkInsideConfiguration(float touchPositionX, float touchPositionY) {
		boolean returnValue = false;
		int distanceX = sourceBounds.centerX() - (int) touchPositionX;
		int distanceY = sourceBounds.centerY() - (int) touchPositionY - toolbarHeight;	// reduce the height of the possibly existing toolbar
		double distance = Math.sqrt((distanceX * distanceX) + (distanceY * distanceY));
		// The central half-radius disc is kept for configuration and never returns an item.
		if (distance < (circleSize / 2)) {
			returnValue = true;
		}
		return returnValue;		
	}
	
	
	/**
	 * Returns the actually selected item or null.
	 * The item with the highest zoom factor is used.
	 * 
	 * @param touchPositionX x-position of the touch event
	 * @param touchPositionY y-position of the touch event
	 * @return itemDetail of the actually selected item or null for invalid selection
	 */	
	public ItemDetail getSelectedItem(float touchPositionX, float touchPositionY) {
		ItemDetail returnValue = null;
		if (itemDetails != null && itemDetails.size() > 0) {
			if (style == 0 && checkInsideConfiguration(touchPositionX, touchPositionY) == false) {
				// this method relies on itemDetails to be sorted by item zoom (already performed in recalculateItemIcons())
				returnValue = itemDetails.get(itemDetails.size() - 1);
			} else if (style == 1 || style == 2) {
				// the element with the highest zoom is used, even the zoom factor must be more than 1.2
				// to avoid unexpected selection by using large icons.
				ItemDetail biggestItem = itemDetails.get(itemDetails.size() - 1);
				if (biggestItem.getItemZoom() > 1.2) {
					returnValue = biggestItem;
				}
			}
		}
		return returnValue;
	}

 
	/**
	 * Sets the label text size, 0 = labels only for default icons.
	 * @param textSize
	 */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	/**
	 * Sets the icon size in percent.
	 * @param iconSize
	 */
	public void setIconSize(int iconSize) {
		this.iconSize = iconSize;
		// A percentage, so 150 becomes an icon zoom of 1.5.
		iconZoom = iconSize / 100d;
	}

	public int getToolbarHeight() {
		return toolbarHeight;
	}

	public void setCustomCircleSize(int customCircleSize) {
		this.customCircleSize = customCircleSize;
	}
	
	public void setCircleColor(int circleColor) {
		this.circleColor = circleColor;
	}	

	/**
	 * This comparator sorts the itemDetails ascending by their zoom factor, so drawing ends with 
	 * the highest zoom factor as last drawing element.
	 * 
	 */
	 class ItemDetailsByZoomComparator implements Comparator<ItemDetail> {
		
		@Override
		public int compare(ItemDetail itemDetailOne, ItemDetail itemDetailTwo) {
			int returnValue = 0;
			// Any null makes the pair compare as equal, so null entries keep their place instead
			// of throwing.
			if (itemDetailOne != null && itemDetailTwo != null) {
				if (itemDetailOne.getItemZoom() > itemDetailTwo.getItemZoom()) {
					returnValue = 1;
				} else if (itemDetailOne.getItemZoom() < itemDetailTwo.getItemZoom()) {
					returnValue = -1;
				}
			}
			return returnValue;
		}	    
	 }


}
