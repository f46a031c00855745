package de.beltano.circlelauncher.base;

/**
 * This class provides a storage for a complete Configuration Instance,
 * so ConfigInstances can easily be transfered using this intermediate class.
 * 
 */
public class ConfigData {

	/**
	 * The id is left at 0 until it is assigned.
	 */
	public int id;
	
	/**
	 *  An optional name for the central launcher.
	 */
	public String name = "backup";
		

	/**
	 *  style: 0=circle, 1=horizontal line, 2=vertical line
	 */
	public int style = 0;

	
	/**
	 * type of this config instance
	 */
	public int type = 0;
	
	
	/**
	 *  The shown item details for the shown launcher icons.
	 *  This element contains a long string with an individual syntax.
	 */
	public String items = "";


	/**
	 *  The order in which the items are shown.
	 */
	public int itemOrder = 0;


	
	/**
	 *  The resource id of the icon shown in the application
	 */
	public int iconId = 10079283;

	
	/**
	 *  The file path of the icon shown in the application if customly selected.
	 */
	public String iconPath = "";

	
	/**
	 *   Label text for the application
	 */
	public String label = "Launcher";
	

	/**
	 * icon labels color
	 */
	public int labelColor = -2;
	

	/**
	 * 0 = below icon, center
	 */
	public int labelPosition = 0;

	
	/**
	 *  Font size of the icon label; 
	 */
	public int textSize = 0;
	

	/**
	 *  icon labels text color
	 */
	public int textColor = -2;
	

	/**
	 *  Icon size in percent
	 */
	public int iconSize = 100;


	/**
	 *  Defines whether background dimm is enabled and to which level or 0 (disabled).
	 */
	public int dimValue = 35;
	

	/**
	 * 	Whether the background is dimmed instantly.
	 */
	public boolean instantDim = false;
	

	/**
	 *  Whether the background is blurred.
	 */
	public boolean blurBackground = false;
	

	/**
	 * forces the centered position
	 */
	public boolean forceCenter = false;
	

	/**
	 * The value for fullscreen-mode - otherwise wrong screen boundaries result in drawing the circle at wrong position.
	 */
	public boolean forceFullscreen = false;
	
	
	/**
	 * Vibrate on opening
	 */
	public boolean vibrateOnOpen = false;

	/**
	 * 	X - Offset of the widget
	 */
	public int alignmentOffsetX = 0;


	/**
	 * 	Y - Offset of the widget
	 */
	public int alignmentOffset = 0;

	

	/**
	 * 	Position of the widget (center, top, left, bottom, right, ...)
	 */
	public int widgetPosition = 0;
	

	/**
	 * 	Size of the widget
	 */
	public int widgetSize = 100;
	

	/**
	 * 	Transparency of the widget icon
	 */
	public int widgetIconTransparency = 0;


	/**
	 * 	Size of the circle, 0 = auto
	 */
	public int circleSize = 0;
	

	/**
	 * 	Background color of the circle
	 */
	public int circleColor = BaseConstants.WIDGET_CIRCLE_COLOR;
	

	/**
	 * 	Behavior when clicking a contact.
	 */
	public int contactsShortClickBehavior = 0;


	/**
	 * Shows the default contacts app icon and item.
	 */
	public boolean showContactsApp = false;	
	
	
	/**
	 * 	Mode for the shown contacts.
	 */
	public int contactsMode = 0;	


	/**
	 * 	Frame drawn around the contact images.
	 */
	public int contactImageFrame = 0;


	/**
	 * Locale to display all labels in that language.
	 */
	public int locale = 0;


	/**
	 *  Reference to the package name of the active ADW theme instance.
	 */
	public String adwTheme = null;
	
	/**
	 *  Reference to the package name of the active GO theme instance.
	 */
	public String goTheme = null;


	/**
	 * The central launcher opening animation
	 */
	public int openingAnimation = 0;
	

	/**
	 * The central launcher opening animation duration
	 */
	public int openingAnimationSpeed = 1000;
	
}
