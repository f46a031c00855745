/*
 * Translates a launcher activity, written as its package name and its fully qualified class name
 * joined by a slash, into a short name string. A static initializer fills one private HashMap
 * once, when the class is first initialized. getDrawableName is the only way the table is read, so
 * nothing outside the class can change the mappings after that. Lookup is by exact string and
 * works per activity rather than per package: one package may map to several names, and many
 * different activities share one name. Activities not in the table yield an empty string.
 */
package de.beltano.circlelauncher.light;

import java.util.HashMap;

/**
 * All members are static, so an instance would carry no state of its own; callers use the class
 * directly through getDrawableName.
 */
public class GoLauncherAppFilter {

    @SuppressWarnings("unused")
    private static final String TAG = GoLauncherAppFilter.class
            .getSimpleName();

    /**
     * Keys are "package/class" strings with the class always spelled out in full, even when it
     * lies inside the package. That is the form ComponentName.flattenToString produces. The short
     * form from flattenToShortString abbreviates such classes with a leading dot and would not
     * match. Values are returned exactly as stored. HashMap.put replaces an existing value, so a
     * key written twice keeps only its later value, and the order of the put calls below decides
     * any such collision.
     */
    private static HashMap<String, String> appFilter = new HashMap<String, String>();

    static {
        // Every key names one exact activity. A package that exposes several launcher activities
        // needs a separate entry for each one. An activity left out here falls through to the
        // empty-string result, even if another activity of the same package is listed.
        appFilter.put("com.android.settings/com.android.settings.Settings",
                "settings");
        appFilter.put(
                "com.estrongs.android.pop/com.estrongs.android.pop.view.FileExplorerActivity",
                "es");
        appFilter
                .put("com.rhythm.hexise.task/com.rhythm.hexise.task.TaskManager",
                        "taskmanager");
        appFilter
                .put("com.gau.go.launcherex/com.jiubang.ggheart.apps.desks.diy.GoLauncher",
                        "golauncherex");
        appFilter.put("com.jb.goime/com.jb.goime.StartMenu", "goime");
        appFilter
                .put("com.danesh.system.app.remover/com.danesh.system.app.remover.remover",
                        "systemappremover");
        appFilter
                .put("com.dataviz.docstogo/com.dataviz.dxtg.common.launcher.android.LauncherActivity",
                        "documentstogo");
        appFilter
                .put("com.noshufou.android.su/com.noshufou.android.su.Su",
                        "superuser");
        appFilter.put("org.adwfreak.launcher/org.adwfreak.launcher.Launcher",
                "adwlauncherex");
        appFilter.put("com.android.stk/com.android.stk.StkLauncherActivity",
                "simtoolkit");
        appFilter
                .put("com.electricsheep.asi/com.electricsheep.asi.SystemInfoActivity",
                        "androidsysteminfo");
        appFilter.put(
                "com.speedsoftware.rootexplorer/com.speedsoftware.rootexplorer.RootExplorer",
                "rootexplorer");
        // The two variants live in different packages, so they are separate keys with separate
        // values, advancedtaskmanager and freeadvancedtaskmanager; neither key matches the other
        // package's activity.
        appFilter
                .put("com.arron.taskManager/com.arron.taskManager.taskManager2.ui.activities.HomeActivity",
                        "advancedtaskmanager");
        appFilter
                .put("com.arron.taskManagerFree/com.arron.taskManagerFree.taskManager2.ui.activities.HomeActivity",
                        "freeadvancedtaskmanager");
        appFilter.put("it.medieval.blueftp/it.medieval.blueftp.AMain",
                "bluetoothfiletransfer");
        appFilter.put("com.fede.launcher/com.fede.launcher.Launcher",
                "launcherpro");
        appFilter
                .put("org.kman.WifiManager/org.kman.WifiManager.WifiControlActivity",
                        "wifimanager");
        appFilter.put("com.agilesoftresource/com.agilesoftresource.MainView",
                "androzip");
        appFilter
                .put("com.quoord.tapatalkdroidxforums.activity/com.quoord.tapatalkdroidxforums.activity.ForumNavigationActivity",
                        "droidxforums");
        // Some values carry an icon_ prefix and others do not. getDrawableName passes the value
        // back verbatim, so the prefix is part of the name a caller receives.
        appFilter
                .put("com.virsir.android.chinamobile10086/com.virsir.android.chinamobile10086.Root",
                        "icon_10086");
        appFilter
                .put("net.lepeng.batterydoctor/net.lepeng.batterydoctor.MainSettingsActivity",
                        "batterydoctor");
        // This package shares its leading segments with the file explorer key near the top, but
        // that gives no partial match, because each key is compared whole.
        appFilter
                .put("com.estrongs.android.taskmanager/com.estrongs.android.taskmanager.TaskManager",
                        "estaskmanager");
        appFilter.put("myc.apps/myc.apps.ProcessMonitor", "processmonitor");
        appFilter
                .put("com.adao.android.aun/com.adao.android.aun.UninstallerActivity",
                        "uninstallerpro");
        appFilter
                .put("com.quoord.tapatalkdrodiforums.activity/com.quoord.tapatalkdrodiforums.activity.ForumNavigationActivity",
                        "droidforums");
        appFilter
                .put("com.dragon.android.pandaspace/com.dragon.android.pandaspace.activity.LoadingActivity",
                        "icon_91assistance");
        appFilter.put("com.hiapk.market/com.hiapk.market.MarketMainFrame",
                "hiapkmarket");
        appFilter
                .put("com.curvefish.apps.processmanager/com.curvefish.apps.processmanager.ProcessManager",
                        "processmanager");
        // Several different activities map to the same value, clock here. The table is
        // many-to-one, so a returned name cannot be used to recover which activity was looked up.
        appFilter.put("com.android.alarmclock/com.android.alarmclock.AlarmClock",
                "clock");
        // The class part need not start with the package part: here the package and the class
        // namespace differ. The key must therefore repeat the class name exactly as the component
        // reports it, not one rebuilt from the package name.
        appFilter
                .put("com.google.android.deskclock/com.android.deskclock.DeskClock",
                        "clock");
        appFilter
                .put("com.android.deskclock/com.android.deskclock.DeskClock",
                        "clock");
        appFilter.put("com.android.vending/com.android.vending.AssetBrowserActivity", "market");
        // Two packages whose launcher class has the same fully qualified name both map to
        // calendar. Each package still needs its own key, because the package half must match too.
        appFilter.put("com.android.calendar/com.android.calendar.LaunchActivity",
                "calendar");
        appFilter.put(
                "com.google.android.calendar/com.android.calendar.LaunchActivity",
                "calendar");
        appFilter
                .put("com.android.calculator2/com.android.calculator2.Calculator",
                        "calculator");
        appFilter.put("com.evernote/com.evernote.ui.HomeActivity",
                "evernote");
        appFilter
                .put("com.apksoftware.compass/com.apksoftware.compass.Compass",
                        "compass");
        appFilter
                .put("com.dropbox.android/com.dropbox.android.activity.DropboxBrowser",
                        "dropbox");

        appFilter.put("com.adobe.reader/com.adobe.reader.AdobeReader", "pdf");
        appFilter
                .put("com.chaozh.iReader/com.chaozh.iReader.ui.activity.RecentBookListA",
                        "ireader");
        // This package appears under three keys in the table, with navigation, places and maps as
        // values. Which name is returned depends only on the class after the slash.
        appFilter
                .put("com.google.android.apps.maps/com.google.android.maps.driveabout.app.DestinationActivity",
                        "navigation");

        appFilter
                .put("com.google.android.apps.maps/com.google.android.maps.PlacesActivity",
                        "places");
        appFilter.put(
                "com.android.BlackMarketApp/com.android.BlackMarketApp.BlackMarketApp",
                "applanet");

        appFilter.put("com.jiubang.market/com.jiubang.market.GGMarket",
                "icon_3gmarket");

        appFilter.put("com.mediawoz.goweather/com.mediawoz.goweather.WeatherApp", "goweather");

        appFilter.put("com.lanteanstudio.compass/com.lanteanstudio.compass.CompassActivity", "supercompass");

        appFilter.put("com.sohu.inputmethod.sogou/com.sohu.inputmethod.sogou.SogouIMESettings", "sogouinput");

        appFilter.put("com.rili.android.client/com.rili.android.client.CalendarStartPage","icon_365rili");
        appFilter.put("com.moji.mjweather/com.moji.mjweather.CSplashScreen", "mjweather");
        
        appFilter.put("com.rechild.advancedtaskkillerpro/com.rechild.advancedtaskkillerpro.AdvancedTaskKiller", "advancedtaskkiller");
        appFilter.put("cn.goapk.market/cn.goapk.market.GoApkLoginAndRegister", "gomarket");
        
        appFilter.put("org.chrisbailey.todo/org.chrisbailey.todo.activities.ToDoWidgetConfigTab", "todolistconfiguration");
        appFilter.put("com.appspot.swisscodemonkeys.apps/com.appspot.swisscodemonkeys.apps.AppsActivity", "appbrainappmarket");
        appFilter.put("com.intsig.camscanner/com.intsig.camscanner.MainMenuActivity", "camscanner");
        appFilter.put("org.openintents.filemanager/org.openintents.filemanager.FileManagerActivity", "filemanager");
        appFilter.put("com.taobao.taobao/com.taobao.tao.Welcome", "taobao");
        appFilter.put("com.google.android.apps.translate/com.google.android.apps.translate.HomeActivity", "googletranslate");
        appFilter.put("com.google.android.apps.docs/com.google.android.apps.docs.app.HomeScreenActivity", "googledocs");
        appFilter.put("com.android.providers.downloads.ui/com.android.providers.downloads.ui.DownloadList", "downloads");
        appFilter.put("org.dayup.gtask/org.dayup.gtask.GoogleTaskActivity", "gtasks");

        // Four keys here map to camera, from different packages and classes. com.android.camera
        // alone has two of them, CameraEntry and Camera. A third class in that package maps to
        // camcorder further down, so one package can yield two different names.
        appFilter.put("com.motorola.Camera/com.motorola.Camera.Camera",
                "camera");
        appFilter.put("com.android.camera/com.android.camera.CameraEntry",
                "camera");
        appFilter.put("com.google.android.camera/com.android.camera.Camera",
                "camera");
        appFilter.put("com.android.camera/com.android.camera.Camera", "camera");
        appFilter.put("com.cooliris.media/com.cooliris.media.Gallery",
                "gallery");
        appFilter.put("com.google.android.gallery3d/com.cooliris.media.Gallery",
                "gallery");
        appFilter.put(
                "com.android.gallery3d/com.android.gallery3d.app.Gallery",
                "gallery");
        appFilter.put("com.picplz.rangefinder/com.picplz.rangefinder.StartupActivity", "picplz");
        appFilter.put("com.shinycore.picsayfree/com.shinycore.picsayfree.PicSay", "picsay");        
        // Three packages share a class with the same simple name, and all map to camera360.
        // Because the key includes the whole package, each variant needs its own line; a fourth
        // package would miss until added.
        appFilter.put("vStudio.Android.GPhoto/vStudio.Android.GPhoto.GPhotoMain", "camera360");
        appFilter.put("vStudio.Android.Camera360/vStudio.Android.Camera360.GPhotoMain", "camera360");
        appFilter.put("vStudio.Android.GPhotoPaid/vStudio.Android.GPhotoPaid.GPhotoMain", "camera360");
        appFilter.put("com.shinycore.picsaypro/com.shinycore.picsaypro.PicSay", "picsaypro");

        appFilter.put("com.android.browser/com.android.browser.BrowserActivity",
                "browser");
        appFilter.put("com.opera.browser/com.opera.Opera", "opera");
        appFilter.put("com.opera.mini.android/com.opera.mini.android.Browser","operamini");
        appFilter.put("com.uc.browser/com.uc.browser.ActivityUpdate", "uc");
        appFilter.put("com.mediawoz.xbrowser/com.mediawoz.xbrowser.GoBrowser", "gobrowser");
        appFilter.put("honiware.chrome/honiware.chrome.Chrome", "chrome");
        
        appFilter
                .put("com.google.android.googlequicksearchbox/com.google.android.googlequicksearchbox.SearchActivity",
                        "googlesearch");
        appFilter
                .put("com.google.android.apps.maps/com.google.android.maps.MapsActivity",
                        "maps");
        appFilter.put("com.jiubang.app.score/com.jiubang.app.score.MainScreen", "goscore");

        appFilter.put("com.dianping.v1/com.dianping.v1.SplashScreenActivity", "dianping");

        appFilter
                .put("com.kingsoft.android/com.kingsoft.android.bin.Launch",
                        "powerword");
        appFilter
                .put("com.foxnews.android/com.foxnews.android.MainActivity",
                        "foxnews");

        appFilter
                .put("net.jimblackler.newswidget/net.jimblackler.newswidget.MainTabActivity",
                        "bbcnews");
        appFilter.put("com.alphonso.pulse/com.alphonso.pulse.NewsRack",
                "pulse");
        appFilter.put("com.world.newspapers/com.world.newspapers.Main",
                "worldnewspapers");

        // Three activities in one package all map to music, so whichever of them the caller
        // passes, the result is the same.
        appFilter.put("com.android.music/com.android.music.MusicBrowserActivity", "music");
        appFilter.put("com.android.music/com.android.music.list.activity.MpMainTabActivity", "music");
        appFilter.put("com.android.music/com.android.music.MusicBrowserTabActivity", "music");
        

        appFilter
                .put("com.google.android.youtube/com.google.android.youtube.HomeActivity",
                        "youtube");
        appFilter
                .put("com.google.android.youtube/com.google.android.youtube.app.froyo.phone.HomeActivity",
                        "youtube");
        appFilter
                .put("com.outfit7.talkingtompro/com.outfit7.talkingtom.Main",
                        "talkingtom");

        appFilter
                .put("cn.kuwo.player/cn.kuwo.player.activity.MediaPlayer",
                        "kuwomusic");
        appFilter.put("com.sds.android.ttpod/com.sds.android.ttpod.TTPod",
                "ttpod");

        // These three keys differ only in the package part, while the class part is identical, so
        // the package alone separates them. Removing any one makes lookups for that package return
        // the empty string.
        appFilter.put(
                "com.rovio.angrybirdsseasons/com.rovio.ka3d.App",
                "angrybirds");
        appFilter.put(
                "com.rovio.angrybirds_lite/com.rovio.ka3d.App",
                "angrybirds");
        appFilter.put(
                "com.rovio.angrybirds/com.rovio.ka3d.App",
                "angrybirds");
        appFilter.put(
                "com.nullsoft.winamp/com.nullsoft.winamp.SplashScreenActivity",
                "winamp");
        appFilter
                .put("com.youku.beta_1_5/com.youku.beta_1_5.Activity_Agreement",
                        "youku");
        appFilter
                .put("com.redirectin.rockplayer.android.unified/com.redirectin.rockplayer.android.FileListActivity",
                        "rockplayer");

        appFilter
                .put("com.fgol.sharkfree/com.fgol.sharkfree.HungryShark",
                        "hungrysharkfree");
        appFilter.put(
                "mobi.mgeek.TunnyBrowser/mobi.mgeek.TunnyBrowser.BrowserActivity",
                "dolphinbrowserhd");

        appFilter.put(
                "com.gameloft.android.ANMP.GloftAsphalt5.asphalt5/com.gameloft.android.ANMP.GloftAsphalt5.asphalt5.GameInstaller",
                "asphalt");
        appFilter.put(
                "com.halfbrick.fruitninja/com.halfbrick.fruitninja.FruitNinjaActivity",
                "fruitninja");

        // Same package as two of the camera keys above but a different class, and a different
        // value: camcorder instead of camera.
        appFilter
                .put("com.android.camera/com.android.camera.CamcorderEntry",
                        "camcorder");
        appFilter
                .put("com.android.soundrecorder/com.android.soundrecorder.SoundRecorder",
                        "soundrecorder");
        appFilter
                .put("com.google.android.voicesearch/com.google.android.voicesearch.RecognitionActivity",
                        "voicesearch");
        appFilter.put(
                "com.ideashower.readitlater.pro/com.ideashower.readitlater.activity.SplashActivity",
                "readitlater");
        appFilter.put("com.whatsapp/com.whatsapp.Main", "whatsapp");
        appFilter
                .put("com.google.android.apps.books/com.google.android.apps.books.app.HomeActivity", "googlebook");

        // Two activities of the same package both map to messaging, so either entry point resolves
        // to one name.
        appFilter.put("com.android.mms/com.android.mms.ui.ConversationList",
                "messaging");
        appFilter.put("com.android.mms/com.android.mms.ui.ConversationComposer",
                "messaging");

        // One package, two values: the first activity maps to contacts and the second to phone, so
        // the class part decides between them.
        appFilter
                .put("com.android.contacts/com.android.contacts.DialtactsContactsEntryActivity",
                        "contacts");
        appFilter.put("com.android.contacts/com.android.contacts.DialtactsActivity",
                "phone");

        // Two packages whose launcher class has the same fully qualified name both map to email,
        // each with its own key.
        appFilter.put("com.android.email/com.android.email.activity.Welcome",
                "email");
        appFilter.put("com.google.android.email/com.android.email.activity.Welcome", "email");
        appFilter.put("com.google.android.gm/com.google.android.gm.ConversationListActivityGmail", "gmail");

        appFilter.put("com.yahoo.mobile.client.android.mail/com.yahoo.mobile.client.android.mail.activity.YahooMail", "yahoomail");


        // Two packages map to skype. Their keys differ in both package and class, so neither entry
        // can stand in for the other.
        appFilter.put("com.skype.raider/com.skype.raider.ui.SplashScreenActivity", "skype");
        appFilter.put("com.skype.android.lite/com.skype.android.lite.SkypeActivity", "skype");

        appFilter.put("com.jbapps.contact/com.jbapps.contact.ui.MainEntry", "godial");
        appFilter.put("com.jbapps.contact/com.jbapps.contact.ui.ContactListLaunch", "gocontacts");
        appFilter.put("com.jb.gosms/com.jb.gosms.ui.mainscreen.GoSmsMainActivity", "gosmspro");

        appFilter.put("com.tencent.qqphonebook/com.tencent.qqphonebook.ui.PhoneBookActivity","qqphonebook");
        appFilter.put("com.fsck.k9/com.fsck.k9.activity.Accounts","k9mail");
        appFilter.put("com.p1.chompsms/com.p1.chompsms.activities.MainActivity","chompsms");
        appFilter.put("com.handcent.nextsms/com.handcent.sms.ui.ConversationExList","handcent");

        appFilter.put("com.google.android.talk/com.google.android.talk.SigningInActivity", "gtalk");
        appFilter.put("kik.android/kik.android.chat.activity.IntroActivity", "kikmessenger");
        appFilter.put("com.spartancoders.gtok/com.spartancoders.gtok.GoChatFBLoginActivity", "gochat");
        appFilter.put("com.kakao.talk/com.kakao.talk.activity.SplashActivity", "kakaotalk");
        appFilter.put("com.tencent.qq/com.tencent.qq.SplashActivity", "qq");
        appFilter.put("com.yahoo.mobile.client.android.im/com.yahoo.mobile.client.android.im.YahooMessenger", "yahoomessenger");
        appFilter.put("cn.com.fetion/cn.com.fetion.android.activities.StartActivity", "fetion");
        appFilter.put("msn.droidx.im/msn.droidx.im.SignInActivity", "msndroidx");
        appFilter.put("com.facebook.katana/com.facebook.katana.LoginActivity", "facebook");
        // Two activities of one package both map to twitter. Another key later in the table
        // returns the same value from a different package, so more activities can share a name
        // without any change to getDrawableName.
        appFilter.put("com.twitter.android/com.twitter.android.LoginActivity", "twitter");
        appFilter.put("com.twitter.android/com.twitter.android.StartActivity", "twitter");
        appFilter.put("com.sina.weibo/com.sina.weibo.SplashActivity", "weibo");
        appFilter.put("com.sina.sinaweibo/com.sina.sinaweibo.SplashActivity", "weibo");
        appFilter.put("com.renren.mobile.android/com.renren.mobile.android.ui.Login", "renren");
        appFilter.put("com.renren.mobile.android/com.renren.mobile.android.ui.WelcomeScreen", "renren");
        // Three keys return qzone. The first two share a package with different classes, and the
        // last two share a class with different packages, so both halves of a key must match for a
        // lookup to succeed.
        appFilter.put("com.qzone/com.qzone.Lanch", "qzone");
        appFilter.put("com.qzone/com.tencent.sc.activity.SplashActivity", "qzone");
        appFilter.put("com.tencent.qphone/com.tencent.sc.activity.SplashActivity", "qzone");
        appFilter.put("com.joelapenna.foursquared/com.joelapenna.foursquared.MainActivity", "foursquare");
        appFilter.put("com.ebay.mobile/com.ebay.mobile.activities.eBay", "ebay");
        appFilter.put("com.google.zxing.client.android/com.google.zxing.client.android.CaptureActivity", "barcode");

        // A second key for settings: same package as the first entry near the top, different
        // class. Both resolve to settings.
        appFilter.put("com.android.settings/com.android.settings.framework.activity.HtcSettings",
                "settings");
        appFilter.put("com.htc.android.worldclock/com.htc.android.worldclock.WorldClockTabControl","clock");
        appFilter.put("com.htc.calendar/com.htc.calendar.LaunchActivity","calendar");
        appFilter.put("com.htc.pdfreader/com.htc.pdfreader.MyFilePickerActivity","pdfviewer");
        appFilter.put("com.htc.android.footprints/com.htc.android.footprints.activity.ListModeActivity", "footprints");
        // Two classes of one package both return gallery. The second class name holds an extra
        // dotted segment, which must be matched character for character like the rest of the key.
        appFilter.put("com.htc.album/com.htc.album.AlbumTabSwitchActivity", "gallery");
        appFilter.put("com.htc.music/com.htc.music.HtcMusic", "music");
        appFilter.put("com.htc.album/com.htc.album.AlbumMain.ActivityMainCarousel", "gallery");
        appFilter.put("com.android.htccontacts/com.android.htccontacts.ContactsTabActivity","contacts");
        appFilter.put("com.android.htcdialer/com.android.htcdialer.Dialer", "phone");
        appFilter.put("com.htc.android.mail/com.htc.android.mail.MailListTab", "email");
        appFilter.put("com.htc.htctwitter/com.htc.htctwitter.TwidroidSplash", "twitter");

        // Each of these four keys comes from a separate package or class and reuses a name already
        // produced by earlier entries: camera, messaging, contacts and phone.
        appFilter.put("com.sonyericsson.android.camera/com.sonyericsson.android.camera.CameraActivity", "camera");
        appFilter.put("com.sonyericsson.conversations/com.sonyericsson.conversations.ui.ConversationListActivity", "messaging");
        appFilter.put("com.sonyericsson.android.socialphonebook/com.sonyericsson.android.socialphonebook.SocialPhonebookActivity", "contacts");
        appFilter.put("com.sonyericsson.android.socialphonebook/com.sonyericsson.android.socialphonebook.DialerEntryActivity", "phone");

        appFilter.put("com.sec.android.app.clockpackage/com.sec.android.app.clockpackage.ClockPackage", "clock");
        appFilter.put("com.sec.android.app.calculator/com.sec.android.app.calculator.Calculator","calculator");
        appFilter.put("com.sec.android.app.memo/com.sec.android.app.memo.Memo", "meno");
        appFilter.put("com.sec.android.app.camera/com.sec.android.app.camera.Camera", "camera");
        appFilter.put("com.sec.android.app.music/com.sec.android.app.music.list.activity.MpMainTabActivity", "music");
        appFilter.put("com.sec.android.app.videoplayer/com.sec.android.app.videoplayer.activity.VideoList", "videoplayer");
        appFilter.put("com.sec.android.app.fm/com.sec.android.app.fm.MainActivity", "fmradio");
        appFilter.put("com.sec.android.app.voicerecorder/com.sec.android.app.voicerecorder.VoiceRecorder", "voicerecorder");
        appFilter.put("com.sec.android.app.dialertab/com.sec.android.app.dialertab.DialerTabActivity", "phone");
        // These three keys sit in the com.android.contacts package but name classes from another
        // namespace. Like the earlier com.android.contacts entries they are separate exact keys:
        // two return contacts and the last returns phone.
        appFilter.put("com.android.contacts/com.sec.android.app.contacts.PhoneBookTopMenuActivity","contacts");
        appFilter.put("com.android.contacts/com.sec.android.app.contacts.ContactsEntryActivity","contacts");
        appFilter.put("com.android.contacts/com.sec.android.app.contacts.DialerEntryActivity","phone");


        // The map is written only in this static block. Adding a mapping therefore means adding a
        // put call here, in the same full "package/class" form.
        appFilter.put("com.motorola.blur.email/com.motorola.blur.email.mailbox.ViewFolderActivity", "email");
        appFilter.put("com.motorola.blurgallery/com.motorola.cgallery.Dashboard", "gallery");
        appFilter.put("com.motorola.blur.alarmclock/com.motorola.blur.alarmclock.AlarmClock", "clock");


    }

    /**
     * Returns the name for an exact key, or an empty string when the key is absent. No trimming,
     * case folding or parsing happens, so whitespace, a different case or an abbreviated class
     * makes the lookup fail. A null argument also yields the empty string, because HashMap accepts
     * a null key in containsKey and none was stored. Example:
     * com.android.deskclock/com.android.deskclock.DeskClock returns clock, while
     * com.android.deskclock/.DeskClock returns the empty string.
     */
    public static String getDrawableName(String activityName) {
        // containsKey is checked first, so a missing key returns the empty string rather than the
        // null that HashMap.get gives for absent keys. Every stored value is a non-null literal,
        // so this method never returns null.
        return appFilter.containsKey(activityName) ? appFilter
                .get(activityName) : "";
    }
}
