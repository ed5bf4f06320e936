package net.velridor.decoblend;

public final class R$id {
	/** @generated */
	public static final int adView = 0x7f0c0007;
	/** @generated */
	public static final int BANNER = 0x7f0c0003;
	/** @generated */
	public static final int IAB_BANNER = 0x7f0c0004;
	/** @generated */
	public static final int IAB_LEADERBOARD = 0x7f0c0005;
	/** @generated */
	public static final int IAB_MRECT = 0x7f0c0006;
	/** @generated */
	public static final int buttonAspect = 0x7f0c0051;
	/** @generated */
	public static final int buttonAspectFull = 0x7f0c019d;
	/** @generated */
	public static final int buttonAspectSquare = 0x7f0c019e;
	/** @generated */
	public static final int buttonBlend = 0x7f0c01b2;
	/** @generated */
	public static final int buttonBokeh = 0x7f0c01b3;
	/** @generated */
	public static final int buttonCancel = 0x7f0c006b;
	/** @generated */
	public static final int buttonClear = 0x7f0c01b0;
	/** @generated */
	public static final int buttonClose = 0x7f0c01cd;
	/** @generated */
	public static final int buttonCrooz = 0x7f0c01a7;
	/** @generated */
	public static final int buttonDeco = 0x7f0c01b1;
	/** @generated */
	public static final int buttonDecologDescription = 0x7f0c01a4;
	/** @generated */
	public static final int buttonDecologMail = 0x7f0c01a6;
	/** @generated */
	public static final int buttonDecologPost = 0x7f0c01a5;
	/** @generated */
	public static final int buttonDelete = 0x7f0c00d9;
	/** @generated */
	public static final int buttonFashion1 = 0x7f0c0127;
	/** @generated */
	public static final int buttonFashion2 = 0x7f0c012a;
	/** @generated */
	public static final int buttonFashion3 = 0x7f0c012d;
	/** @generated */
	public static final int buttonFood1 = 0x7f0c00fa;
	/** @generated */
	public static final int buttonFood2 = 0x7f0c00fd;
	/** @generated */
	public static final int buttonFood3 = 0x7f0c0100;
	/** @generated */
	public static final int buttonGame1 = 0x7f0c0115;
	/** @generated */
	public static final int buttonGame2 = 0x7f0c0118;
	/** @generated */
	public static final int buttonGame3 = 0x7f0c011b;
	/** @generated */
	public static final int buttonHobby1 = 0x7f0c0139;
	/** @generated */
	public static final int buttonHobby2 = 0x7f0c013c;
	/** @generated */
	public static final int buttonHobby3 = 0x7f0c013f;
	/** @generated */
	public static final int buttonInvite = 0x7f0c00ba;
	/** @generated */
	public static final int buttonRule = 0x7f0c00bb;
	/** @generated */
	public static final int buttonLogin = 0x7f0c006e;
	/** @generated */
	public static final int buttonSignup = 0x7f0c006f;
	/** @generated */
	public static final int buttonLoginFacebook = 0x7f0c0071;
	/** @generated */
	public static final int buttonLoginTwitter = 0x7f0c0072;
	/** @generated */
	public static final int buttonLoginPiqnick = 0x7f0c0075;
	/** @generated */
	public static final int buttonMusic1 = 0x7f0c010c;
	/** @generated */
	public static final int buttonMusic2 = 0x7f0c010f;
	/** @generated */
	public static final int buttonMusic3 = 0x7f0c0112;
	/** @generated */
	public static final int buttonNegative = 0x7f0c00cc;
	/** @generated */
	public static final int buttonOK = 0x7f0c01ce;
	/** @generated */
	public static final int buttonPassword = 0x7f0c00ca;
	/** @generated */
	public static final int buttonPerformer1 = 0x7f0c0103;
	/** @generated */
	public static final int buttonPerformer2 = 0x7f0c0106;
	/** @generated */
	public static final int buttonPerformer3 = 0x7f0c0109;
	/** @generated */
	public static final int buttonPet1 = 0x7f0c0130;
	/** @generated */
	public static final int buttonPet2 = 0x7f0c0133;
	/** @generated */
	public static final int buttonPet3 = 0x7f0c0136;
	/** @generated */
	public static final int buttonPositive = 0x7f0c00cb;
	/** @generated */
	public static final int buttonShutter = 0x7f0c0050;
	/** @generated */
	public static final int buttonSimple = 0x7f0c01b5;
	/** @generated */
	public static final int buttonSimplog = 0x7f0c01a8;
	/** @generated */
	public static final int buttonSplash = 0x7f0c01b4;
	/** @generated */
	public static final int buttonSports1 = 0x7f0c00f1;
	/** @generated */
	public static final int buttonSports2 = 0x7f0c00f4;
	/** @generated */
	public static final int buttonSports3 = 0x7f0c00f7;
	/** @generated */
	public static final int buttonSubmit = 0x7f0c006a;
	/** @generated */
	public static final int buttonText = 0x7f0c01af;
	/** @generated */
	public static final int buttonTown1 = 0x7f0c011e;
	/** @generated */
	public static final int buttonTown2 = 0x7f0c0121;
	/** @generated */
	public static final int buttonTown3 = 0x7f0c0124;
	/** @generated */
	public static final int cameraView = 0x7f0c004f;
	/** @generated */
	public static final int checkBoxEula = 0x7f0c0177;
	/** @generated */
	public static final int checkBoxFacebook = 0x7f0c0146;
	/** @generated */
	public static final int checkBoxTwitter = 0x7f0c014e;
	/** @generated */
	public static final int com_facebook_login_activity_progress_bar = 0x7f0c0186;
	/** @generated */
	public static final int com_facebook_picker_activity_circle = 0x7f0c0185;
	/** @generated */
	public static final int com_facebook_picker_checkbox = 0x7f0c0188;
	/** @generated */
	public static final int com_facebook_picker_checkbox_stub = 0x7f0c018c;
	/** @generated */
	public static final int com_facebook_picker_divider = 0x7f0c0190;
	/** @generated */
	public static final int com_facebook_picker_done_button = 0x7f0c018f;
	/** @generated */
	public static final int com_facebook_picker_image = 0x7f0c0189;
	/** @generated */
	public static final int com_facebook_picker_list_section_header = 0x7f0c018d;
	/** @generated */
	public static final int com_facebook_picker_list_view = 0x7f0c0184;
	/** @generated */
	public static final int com_facebook_picker_profile_pic_stub = 0x7f0c018a;
	/** @generated */
	public static final int com_facebook_picker_row_activity_circle = 0x7f0c0187;
	/** @generated */
	public static final int com_facebook_picker_title = 0x7f0c018b;
	/** @generated */
	public static final int com_facebook_picker_title_bar = 0x7f0c0192;
	/** @generated */
	public static final int com_facebook_picker_title_bar_stub = 0x7f0c0191;
	/** @generated */
	public static final int com_facebook_picker_top_bar = 0x7f0c018e;
	/** @generated */
	public static final int com_facebook_placepickerfragment_search_box_stub = 0x7f0c0193;
	/** @generated */
	public static final int com_facebook_usersettingsfragment_login_button = 0x7f0c0198;
	/** @generated */
	public static final int com_facebook_usersettingsfragment_logo_image = 0x7f0c0196;
	/** @generated */
	public static final int com_facebook_usersettingsfragment_profile_name = 0x7f0c0197;
	/** @generated */
	public static final int dummy = 0x7f0c007c;
	/** @generated */
	public static final int editMessage = 0x7f0c014f;
	/** @generated */
	public static final int editText = 0x7f0c0069;
	/** @generated */
	public static final int editTextConfirm = 0x7f0c01aa;
	/** @generated */
	public static final int editTextEmail = 0x7f0c00c8;
	/** @generated */
	public static final int editTextLink = 0x7f0c01a2;
	/** @generated */
	public static final int editTextLinkInvite = 0x7f0c01a3;
	/** @generated */
	public static final int editTextNickname = 0x7f0c0168;
	/** @generated */
	public static final int editTextPassword = 0x7f0c006d;
	/** @generated */
	public static final int editTextTag = 0x7f0c01ae;
	/** @generated */
	public static final int editTextURL = 0x7f0c01a1;
	/** @generated */
	public static final int editTextUsername = 0x7f0c0164;
	/** @generated */
	public static final int editTextUsernameOrEmail = 0x7f0c006c;
	/** @generated */
	public static final int focus_menubar = 0x7f0c001e;
	/** @generated */
	public static final int frameCanvas = 0x7f0c0013;
	/** @generated */
	public static final int frameHorizontalScrollView = 0x7f0c00a9;
	/** @generated */
	public static final int frameSubMenuLayout = 0x7f0c00aa;
	/** @generated */
	public static final int gallery = 0x7f0c007a;
	/** @generated */
	public static final int gallery_image_view = 0x7f0c01cf;
	/** @generated */
	public static final int gestureView = 0x7f0c000f;
	/** @generated */
	public static final int gridView = 0x7f0c002d;
	/** @generated */
	public static final int horizontalScrollViewBar = 0x7f0c00cf;
	/** @generated */
	public static final int horizontalScrollViewBg = 0x7f0c00d2;
	/** @generated */
	public static final int horizontalScrollViewCategory = 0x7f0c0041;
	/** @generated */
	public static final int horizontalScrollViewItem = 0x7f0c003d;
	/** @generated */
	public static final int horizontalScrollViewPenCat = 0x7f0c00a3;
	/** @generated */
	public static final int horizontalScrollViewPenColor = 0x7f0c00a7;
	/** @generated */
	public static final int horizontalScrollViewStampCategory = 0x7f0c0224;
	/** @generated */
	public static final int imageItem = 0x7f0c01d0;
	/** @generated */
	public static final int imagePenWidth1 = 0x7f0c009a;
	/** @generated */
	public static final int imagePenWidth2 = 0x7f0c0099;
	/** @generated */
	public static final int imagePenWidth3 = 0x7f0c0098;
	/** @generated */
	public static final int imagePenWidth4 = 0x7f0c0097;
	/** @generated */
	public static final int imageThumbFB = 0x7f0c0141;
	/** @generated */
	public static final int imageView = 0x7f0c0014;
	/** @generated */
	public static final int imageView1 = 0x7f0c0073;
	/** @generated */
	public static final int imageView10 = 0x7f0c0244;
	/** @generated */
	public static final int imageView11 = 0x7f0c0245;
	/** @generated */
	public static final int imageView12 = 0x7f0c0246;
	/** @generated */
	public static final int imageView2 = 0x7f0c0076;
	/** @generated */
	public static final int imageView3 = 0x7f0c01f9;
	/** @generated */
	public static final int imageView4 = 0x7f0c01f8;
	/** @generated */
	public static final int imageView5 = 0x7f0c01fb;
	/** @generated */
	public static final int imageView6 = 0x7f0c01fc;
	/** @generated */
	public static final int imageView7 = 0x7f0c01fe;
	/** @generated */
	public static final int imageView8 = 0x7f0c01ff;
	/** @generated */
	public static final int imageView9 = 0x7f0c01fd;
	/** @generated */
	public static final int imageViewAd = 0x7f0c019b;
	/** @generated */
	public static final int imageViewAlertEmail = 0x7f0c0175;
	/** @generated */
	public static final int imageViewAlertNickname = 0x7f0c0169;
	/** @generated */
	public static final int imageViewAlertPassword = 0x7f0c016c;
	/** @generated */
	public static final int imageViewAlertUsername = 0x7f0c0165;
	/** @generated */
	public static final int imageViewArrow = 0x7f0c00df;
	/** @generated */
	public static final int imageViewAttentionConfirm = 0x7f0c01ab;
	/** @generated */
	public static final int imageViewAttentionEmail = 0x7f0c00c9;
	/** @generated */
	public static final int imageViewAttentionPassword = 0x7f0c01a9;
	/** @generated */
	public static final int imageViewBlend = 0x7f0c01ef;
	/** @generated */
	public static final int imageViewBlendFree = 0x7f0c002a;
	/** @generated */
	public static final int imageViewBlendSelect = 0x7f0c0029;
	/** @generated */
	public static final int imageViewBokeh = 0x7f0c01f4;
	/** @generated */
	public static final int imageViewBokehPic = 0x7f0c008b;
	/** @generated */
	public static final int imageViewCamera = 0x7f0c01f7;
	/** @generated */
	public static final int imageViewCategory1 = 0x7f0c0227;
	/** @generated */
	public static final int imageViewCategory2 = 0x7f0c022a;
	/** @generated */
	public static final int imageViewCategory3 = 0x7f0c022d;
	/** @generated */
	public static final int imageViewCategory4 = 0x7f0c0230;
	/** @generated */
	public static final int imageViewCategory5 = 0x7f0c0233;
	/** @generated */
	public static final int imageViewCategory6 = 0x7f0c0236;
	/** @generated */
	public static final int imageViewCategory7 = 0x7f0c0239;
	/** @generated */
	public static final int imageViewCategory8 = 0x7f0c023c;
	/** @generated */
	public static final int imageViewCategory9 = 0x7f0c023f;
	/** @generated */
	public static final int imageViewCategoryBlank = 0x7f0c0043;
	/** @generated */
	public static final int imageViewCategoryDot = 0x7f0c0048;
	/** @generated */
	public static final int imageViewCategoryFrame = 0x7f0c004b;
	/** @generated */
	public static final int imageViewCategoryGlitter = 0x7f0c004a;
	/** @generated */
	public static final int imageViewCategoryHeart = 0x7f0c0045;
	/** @generated */
	public static final int imageViewCategoryNew = 0x7f0c0044;
	/** @generated */
	public static final int imageViewCategoryOthers = 0x7f0c004c;
	/** @generated */
	public static final int imageViewCategoryShine = 0x7f0c0046;
	/** @generated */
	public static final int imageViewCategoryStar = 0x7f0c0047;
	/** @generated */
	public static final int imageViewCategoryWord = 0x7f0c0049;
	/** @generated */
	public static final int imageViewChange = 0x7f0c017a;
	/** @generated */
	public static final int imageViewClose = 0x7f0c0008;
	/** @generated */
	public static final int imageViewColorful = 0x7f0c008d;
	/** @generated */
	public static final int imageViewDaytime = 0x7f0c0200;
	/** @generated */
	public static final int imageViewDeco = 0x7f0c01ed;
	/** @generated */
	public static final int imageViewDone = 0x7f0c000c;
	/** @generated */
	public static final int imageViewDummy = 0x7f0c01fa;
	/** @generated */
	public static final int imageViewEffect1 = 0x7f0c0054;
	/** @generated */
	public static final int imageViewEffect2 = 0x7f0c0055;
	/** @generated */
	public static final int imageViewEffect3 = 0x7f0c0056;
	/** @generated */
	public static final int imageViewEffect4 = 0x7f0c0058;
	/** @generated */
	public static final int imageViewEffect5 = 0x7f0c0059;
	/** @generated */
	public static final int imageViewEffect6 = 0x7f0c005a;
	/** @generated */
	public static final int imageViewEffect7 = 0x7f0c005c;
	/** @generated */
	public static final int imageViewEraser = 0x7f0c017d;
	/** @generated */
	public static final int imageViewFMEdit = 0x7f0c01e0;
	/** @generated */
	public static final int imageViewFMFriend = 0x7f0c01da;
	/** @generated */
	public static final int imageViewFMHot = 0x7f0c01dd;
	/** @generated */
	public static final int imageViewFMLogin = 0x7f0c01e9;
	/** @generated */
	public static final int imageViewFMMore = 0x7f0c01e6;
	/** @generated */
	public static final int imageViewFMNotice = 0x7f0c01e3;
	/** @generated */
	public static final int imageViewFocusClose = 0x7f0c0026;
	/** @generated */
	public static final int imageViewGuide = 0x7f0c0219;
	/** @generated */
	public static final int imageViewHelp = 0x7f0c000b;
	/** @generated */
	public static final int imageViewHide = 0x7f0c003c;
	/** @generated */
	public static final int imageViewInformation = 0x7f0c0084;
	/** @generated */
	public static final int imageViewInvite = 0x7f0c0081;
	/** @generated */
	public static final int imageViewInviteCode = 0x7f0c0093;
	/** @generated */
	public static final int imageViewLevel0 = 0x7f0c0033;
	/** @generated */
	public static final int imageViewLevel1 = 0x7f0c0034;
	/** @generated */
	public static final int imageViewLevel2 = 0x7f0c0035;
	/** @generated */
	public static final int imageViewLevel3 = 0x7f0c0036;
	/** @generated */
	public static final int imageViewLevelSymbol = 0x7f0c0037;
	/** @generated */
	public static final int imageViewLogin = 0x7f0c0091;
	/** @generated */
	public static final int imageViewMode = 0x7f0c003f;
	/** @generated */
	public static final int imageViewModeEraser = 0x7f0c0039;
	/** @generated */
	public static final int imageViewModePen = 0x7f0c0038;
	/** @generated */
	public static final int imageViewModeScale = 0x7f0c003a;
	/** @generated */
	public static final int imageViewMulti = 0x7f0c0052;
	/** @generated */
	public static final int imageViewNext = 0x7f0c0222;
	/** @generated */
	public static final int imageViewNight = 0x7f0c0201;
	/** @generated */
	public static final int imageViewOLAlpha = 0x7f0c0203;
	/** @generated */
	public static final int imageViewOLBlur = 0x7f0c0202;
	/** @generated */
	public static final int imageViewOLChange = 0x7f0c0210;
	/** @generated */
	public static final int imageViewOLDummyCenter = 0x7f0c020d;
	/** @generated */
	public static final int imageViewOLDummyContents = 0x7f0c020c;
	/** @generated */
	public static final int imageViewOLDummyLeft = 0x7f0c020f;
	/** @generated */
	public static final int imageViewOLDummyRight = 0x7f0c0211;
	/** @generated */
	public static final int imageViewOLDummySize = 0x7f0c0213;
	/** @generated */
	public static final int imageViewOLDummyTop = 0x7f0c0209;
	/** @generated */
	public static final int imageViewOLDummyUndo = 0x7f0c0215;
	/** @generated */
	public static final int imageViewOLHelp = 0x7f0c0212;
	/** @generated */
	public static final int imageViewOLPEM = 0x7f0c020e;
	/** @generated */
	public static final int imageViewOLPreview = 0x7f0c020b;
	/** @generated */
	public static final int imageViewOLSize = 0x7f0c0214;
	/** @generated */
	public static final int imageViewOLTop = 0x7f0c020a;
	/** @generated */
	public static final int imageViewOLUndo = 0x7f0c0216;
	/** @generated */
	public static final int imageViewOk = 0x7f0c002c;
	/** @generated */
	public static final int imageViewOption = 0x7f0c004d;
	/** @generated */
	public static final int imageViewOriginal = 0x7f0c000a;
	/** @generated */
	public static final int imageViewOurapps = 0x7f0c0088;
	/** @generated */
	public static final int imageViewPen = 0x7f0c017c;
	/** @generated */
	public static final int imageViewPoint = 0x7f0c0086;
	/** @generated */
	public static final int imageViewPre = 0x7f0c0220;
	/** @generated */
	public static final int imageViewPreview = 0x7f0c0150;
	/** @generated */
	public static final int imageViewProfile = 0x7f0c0082;
	/** @generated */
	public static final int imageViewSave = 0x7f0c0009;
	/** @generated */
	public static final int imageViewScale = 0x7f0c017e;
	/** @generated */
	public static final int imageViewSetting = 0x7f0c0080;
	/** @generated */
	public static final int imageViewSize = 0x7f0c017b;
	/** @generated */
	public static final int imageViewSize1 = 0x7f0c021d;
	/** @generated */
	public static final int imageViewSize2 = 0x7f0c021e;
	/** @generated */
	public static final int imageViewSize3 = 0x7f0c021f;
	/** @generated */
	public static final int imageViewSplash = 0x7f0c01f2;
	/** @generated */
	public static final int imageViewSymbolBar = 0x7f0c0040;
	/** @generated */
	public static final int imageViewTag1 = 0x7f0c0154;
	/** @generated */
	public static final int imageViewTag10 = 0x7f0c01bc;
	/** @generated */
	public static final int imageViewTag11 = 0x7f0c01bd;
	/** @generated */
	public static final int imageViewTag12 = 0x7f0c01be;
	/** @generated */
	public static final int imageViewTag13 = 0x7f0c01bf;
	/** @generated */
	public static final int imageViewTag14 = 0x7f0c01c0;
	/** @generated */
	public static final int imageViewTag15 = 0x7f0c01c1;
	/** @generated */
	public static final int imageViewTag16 = 0x7f0c01c2;
	/** @generated */
	public static final int imageViewTag17 = 0x7f0c01c4;
	/** @generated */
	public static final int imageViewTag18 = 0x7f0c01c5;
	/** @generated */
	public static final int imageViewTag19 = 0x7f0c01c6;
	/** @generated */
	public static final int imageViewTag2 = 0x7f0c0158;
	/** @generated */
	public static final int imageViewTag20 = 0x7f0c01c7;
	/** @generated */
	public static final int imageViewTag21 = 0x7f0c01c9;
	/** @generated */
	public static final int imageViewTag22 = 0x7f0c01ca;
	/** @generated */
	public static final int imageViewTag23 = 0x7f0c01cb;
	/** @generated */
	public static final int imageViewTag24 = 0x7f0c01cc;
	/** @generated */
	public static final int imageViewTag3 = 0x7f0c015c;
	/** @generated */
	public static final int imageViewTag4 = 0x7f0c01b6;
	/** @generated */
	public static final int imageViewTag5 = 0x7f0c01b7;
	/** @generated */
	public static final int imageViewTag6 = 0x7f0c01b8;
	/** @generated */
	public static final int imageViewTag7 = 0x7f0c01b9;
	/** @generated */
	public static final int imageViewTag8 = 0x7f0c01ba;
	/** @generated */
	public static final int imageViewTag9 = 0x7f0c01bb;
	/** @generated */
	public static final int imageViewTitleAdd = 0x7f0c024b;
	/** @generated */
	public static final int imageViewTitleFriend = 0x7f0c0251;
	/** @generated */
	public static final int imageViewTitleInvite = 0x7f0c0252;
	/** @generated */
	public static final int imageViewTitleL = 0x7f0c024c;
	/** @generated */
	public static final int imageViewTitleLogo = 0x7f0c024e;
	/** @generated */
	public static final int imageViewTitleR = 0x7f0c024d;
	/** @generated */
	public static final int imageViewTitleSearch = 0x7f0c024a;
	/** @generated */
	public static final int imageViewTitleSetting = 0x7f0c0253;
	/** @generated */
	public static final int imageViewTitleSort = 0x7f0c0254;
	/** @generated */
	public static final int imageViewTop = 0x7f0c003b;
	/** @generated */
	public static final int imageViewTopLogo = 0x7f0c007e;
	/** @generated */
	public static final int imageViewTopMessage = 0x7f0c007d;
	/** @generated */
	public static final int imageViewTwitter = 0x7f0c0149;
	/** @generated */
	public static final int imageViewTypePic = 0x7f0c008f;
	/** @generated */
	public static final int imageViewUndo = 0x7f0c017f;
	/** @generated */
	public static final int itemBar = 0x7f0c00a1;
	/** @generated */
	public static final int itemLayout = 0x7f0c00a2;
	/** @generated */
	public static final int itembar = 0x7f0c001d;
	/** @generated */
	public static final int large = 0x7f0c0000;
	/** @generated */
	public static final int layoutFocusItems = 0x7f0c001f;
	/** @generated */
	public static final int layoutPenSize = 0x7f0c0096;
	/** @generated */
	public static final int layoutSelectRoot = 0x7f0c002f;
	/** @generated */
	public static final int layoutSelected = 0x7f0c0031;
	/** @generated */
	public static final int layout_root = 0x7f0c019c;
	/** @generated */
	public static final int linearLayout1 = 0x7f0c007b;
	/** @generated */
	public static final int linearLayoutAd = 0x7f0c0011;
	/** @generated */
	public static final int linearLayoutBar = 0x7f0c00d0;
	/** @generated */
	public static final int linearLayoutBg = 0x7f0c00d3;
	/** @generated */
	public static final int linearLayoutCamera = 0x7f0c004e;
	/** @generated */
	public static final int linearLayoutCanvas = 0x7f0c0032;
	/** @generated */
	public static final int linearLayoutCategory = 0x7f0c0042;
	/** @generated */
	public static final int linearLayoutCategory1 = 0x7f0c0226;
	/** @generated */
	public static final int linearLayoutCategory2 = 0x7f0c0229;
	/** @generated */
	public static final int linearLayoutCategory3 = 0x7f0c022c;
	/** @generated */
	public static final int linearLayoutCategory4 = 0x7f0c022f;
	/** @generated */
	public static final int linearLayoutCategory5 = 0x7f0c0232;
	/** @generated */
	public static final int linearLayoutCategory6 = 0x7f0c0235;
	/** @generated */
	public static final int linearLayoutCategory7 = 0x7f0c0238;
	/** @generated */
	public static final int linearLayoutCategory8 = 0x7f0c023b;
	/** @generated */
	public static final int linearLayoutCategory9 = 0x7f0c023e;
	/** @generated */
	public static final int linearLayoutContent = 0x7f0c0218;
	/** @generated */
	public static final int linearLayoutCrooz = 0x7f0c0066;
	/** @generated */
	public static final int linearLayoutDecolog = 0x7f0c0065;
	/** @generated */
	public static final int linearLayoutEmail = 0x7f0c0061;
	/** @generated */
	public static final int linearLayoutFM = 0x7f0c01d8;
	/** @generated */
	public static final int linearLayoutFMEdit = 0x7f0c01df;
	/** @generated */
	public static final int linearLayoutFMFriend = 0x7f0c01d9;
	/** @generated */
	public static final int linearLayoutFMHot = 0x7f0c01dc;
	/** @generated */
	public static final int linearLayoutFMLogin = 0x7f0c01e8;
	/** @generated */
	public static final int linearLayoutFMMore = 0x7f0c01e5;
	/** @generated */
	public static final int linearLayoutFMNotice = 0x7f0c01e2;
	/** @generated */
	public static final int linearLayoutFacebook = 0x7f0c0063;
	/** @generated */
	public static final int linearLayoutFacebookButton = 0x7f0c0143;
	/** @generated */
	public static final int linearLayoutFinder = 0x7f0c0205;
	/** @generated */
	public static final int linearLayoutFreeText = 0x7f0c01a0;
	/** @generated */
	public static final int linearLayoutFuncBlend = 0x7f0c01ee;
	/** @generated */
	public static final int linearLayoutFuncBokeh = 0x7f0c01f3;
	/** @generated */
	public static final int linearLayoutFuncCamera = 0x7f0c01f6;
	/** @generated */
	public static final int linearLayoutFuncDeco = 0x7f0c01ec;
	/** @generated */
	public static final int linearLayoutFuncSplash = 0x7f0c01f1;
	/** @generated */
	public static final int linearLayoutFunction1 = 0x7f0c01eb;
	/** @generated */
	public static final int linearLayoutFunction2 = 0x7f0c01f0;
	/** @generated */
	public static final int linearLayoutFunction3 = 0x7f0c01f5;
	/** @generated */
	public static final int linearLayoutHelp = 0x7f0c005f;
	/** @generated */
	public static final int linearLayoutIntro = 0x7f0c00ec;
	/** @generated */
	public static final int linearLayoutItem = 0x7f0c003e;
	/** @generated */
	public static final int linearLayoutLine = 0x7f0c0062;
	/** @generated */
	public static final int linearLayoutLove = 0x7f0c00ee;
	/** @generated */
	public static final int linearLayoutMarginLeft = 0x7f0c000e;
	/** @generated */
	public static final int linearLayoutMarginTop = 0x7f0c000d;
	/** @generated */
	public static final int linearLayoutMask = 0x7f0c0206;
	/** @generated */
	public static final int linearLayoutOLBottom = 0x7f0c0207;
	/** @generated */
	public static final int linearLayoutOLContents = 0x7f0c0204;
	/** @generated */
	public static final int linearLayoutOLDummyAd = 0x7f0c0208;
	/** @generated */
	public static final int linearLayoutOther = 0x7f0c0068;
	/** @generated */
	public static final int linearLayoutPenBar = 0x7f0c00a4;
	/** @generated */
	public static final int linearLayoutPenCat = 0x7f0c00a5;
	/** @generated */
	public static final int linearLayoutPenColor = 0x7f0c00a8;
	/** @generated */
	public static final int linearLayoutPenSize = 0x7f0c00a6;
	/** @generated */
	public static final int linearLayoutRoot = 0x7f0c0078;
	/** @generated */
	public static final int linearLayoutSend = 0x7f0c024f;
	/** @generated */
	public static final int linearLayoutShareFacebook = 0x7f0c015f;
	/** @generated */
	public static final int linearLayoutShareTwitter = 0x7f0c0161;
	/** @generated */
	public static final int linearLayoutSimplog = 0x7f0c0067;
	/** @generated */
	public static final int linearLayoutSize = 0x7f0c021a;
	/** @generated */
	public static final int linearLayoutSpace = 0x7f0c00cd;
	/** @generated */
	public static final int linearLayoutStampCategory = 0x7f0c0225;
	/** @generated */
	public static final int linearLayoutTag = 0x7f0c0152;
	/** @generated */
	public static final int linearLayoutTag1 = 0x7f0c0153;
	/** @generated */
	public static final int linearLayoutTag1Text = 0x7f0c0155;
	/** @generated */
	public static final int linearLayoutTag2 = 0x7f0c0157;
	/** @generated */
	public static final int linearLayoutTag2Text = 0x7f0c0159;
	/** @generated */
	public static final int linearLayoutTag3 = 0x7f0c015b;
	/** @generated */
	public static final int linearLayoutTag3Text = 0x7f0c015d;
	/** @generated */
	public static final int linearLayoutTitle = 0x7f0c0247;
	/** @generated */
	public static final int linearLayoutTitleL = 0x7f0c0248;
	/** @generated */
	public static final int linearLayoutTitleR = 0x7f0c0249;
	/** @generated */
	public static final int linearLayoutTwitter = 0x7f0c0064;
	/** @generated */
	public static final int linearLayoutTwitterButton = 0x7f0c014b;
	/** @generated */
	public static final int listView = 0x7f0c002e;
	/** @generated */
	public static final int menuBackground = 0x7f0c0019;
	/** @generated */
	public static final int menuBgimg = 0x7f0c0017;
	/** @generated */
	public static final int menuChangePhoto = 0x7f0c001c;
	/** @generated */
	public static final int menuFilter = 0x7f0c009c;
	/** @generated */
	public static final int menuFocusAdd = 0x7f0c0020;
	/** @generated */
	public static final int menuFocusExchange = 0x7f0c0021;
	/** @generated */
	public static final int menuFocusExpand = 0x7f0c0024;
	/** @generated */
	public static final int menuFocusHide = 0x7f0c0022;
	/** @generated */
	public static final int menuFocusRotate = 0x7f0c0023;
	/** @generated */
	public static final int menuFocusShrink = 0x7f0c0025;
	/** @generated */
	public static final int menuFrame = 0x7f0c0018;
	/** @generated */
	public static final int menuFrameWidth = 0x7f0c001b;
	/** @generated */
	public static final int menuLayout = 0x7f0c0016;
	/** @generated */
	public static final int menuPen = 0x7f0c009e;
	/** @generated */
	public static final int menuRoller = 0x7f0c009f;
	/** @generated */
	public static final int menuRoundCorner = 0x7f0c001a;
	/** @generated */
	public static final int menuStamp = 0x7f0c009d;
	/** @generated */
	public static final int menuText = 0x7f0c00a0;
	/** @generated */
	public static final int menuUndo = 0x7f0c009b;
	/** @generated */
	public static final int menubar = 0x7f0c0015;
	/** @generated */
	public static final int normal = 0x7f0c0001;
	/** @generated */
	public static final int picker_subtitle = 0x7f0c0195;
	/** @generated */
	public static final int privacyPolicy = 0x7f0c007f;
	/** @generated */
	public static final int radioDefault = 0x7f0c00d5;
	/** @generated */
	public static final int radioEdit = 0x7f0c00d7;
	/** @generated */
	public static final int radioFemale = 0x7f0c0171;
	/** @generated */
	public static final int radioGroup = 0x7f0c00d4;
	/** @generated */
	public static final int radioGroupGender = 0x7f0c016f;
	/** @generated */
	public static final int radioHot = 0x7f0c00d6;
	/** @generated */
	public static final int radioMale = 0x7f0c0170;
	/** @generated */
	public static final int relativeLayoutBottom = 0x7f0c021b;
	/** @generated */
	public static final int relativeLayoutCover = 0x7f0c0258;
	/** @generated */
	public static final int relativeLayoutHeader = 0x7f0c0180;
	/** @generated */
	public static final int relativeLayoutSample = 0x7f0c0079;
	/** @generated */
	public static final int relativeLayoutTop = 0x7f0c0217;
	/** @generated */
	public static final int root = 0x7f0c0028;
	/** @generated */
	public static final int scrollView = 0x7f0c005e;
	/** @generated */
	public static final int scrollView1 = 0x7f0c0083;
	/** @generated */
	public static final int search_box = 0x7f0c0194;
	/** @generated */
	public static final int secret_token = 0x7f0c0183;
	/** @generated */
	public static final int seekBar = 0x7f0c0010;
	/** @generated */
	public static final int seekbarMenu = 0x7f0c0027;
	/** @generated */
	public static final int small = 0x7f0c0002;
	/** @generated */
	public static final int spinnerCountry = 0x7f0c00e7;
	/** @generated */
	public static final int spinnerMypage = 0x7f0c00da;
	/** @generated */
	public static final int spinnerNew = 0x7f0c00db;
	/** @generated */
	public static final int spinnerPrefecture = 0x7f0c00ea;
	/** @generated */
	public static final int spinnerSearch = 0x7f0c00dc;
	/** @generated */
	public static final int spinnerTimezone = 0x7f0c00d8;
	/** @generated */
	public static final int stampSubMenuLayout = 0x7f0c00ad;
	/** @generated */
	public static final int subMenuBar = 0x7f0c00ab;
	/** @generated */
	public static final int subPenBasic = 0x7f0c01d2;
	/** @generated */
	public static final int subPenNeon = 0x7f0c01d4;
	/** @generated */
	public static final int subPenNeon2 = 0x7f0c01d3;
	/** @generated */
	public static final int subPenPastel = 0x7f0c01d1;
	/** @generated */
	public static final int submenuLayout = 0x7f0c00ac;
	/** @generated */
	public static final int tableLayout = 0x7f0c0223;
	/** @generated */
	public static final int tableLayoutTwitter = 0x7f0c0147;
	/** @generated */
	public static final int tableRow1 = 0x7f0c0053;
	/** @generated */
	public static final int tableRow2 = 0x7f0c0057;
	/** @generated */
	public static final int tableRow3 = 0x7f0c005b;
	/** @generated */
	public static final int tableRow4 = 0x7f0c008a;
	/** @generated */
	public static final int tableRow5 = 0x7f0c01c3;
	/** @generated */
	public static final int tableRow6 = 0x7f0c01c8;
	/** @generated */
	public static final int tableRowAccount = 0x7f0c00bc;
	/** @generated */
	public static final int tableRowBirthday = 0x7f0c00e0;
	/** @generated */
	public static final int tableRowBlockList = 0x7f0c00c0;
	/** @generated */
	public static final int tableRowCampaign = 0x7f0c00b9;
	/** @generated */
	public static final int tableRowComments = 0x7f0c00b6;
	/** @generated */
	public static final int tableRowCountry = 0x7f0c00e6;
	/** @generated */
	public static final int tableRowDesign = 0x7f0c00bd;
	/** @generated */
	public static final int tableRowEmailInput = 0x7f0c0174;
	/** @generated */
	public static final int tableRowEmailLabel = 0x7f0c0173;
	/** @generated */
	public static final int tableRowEula = 0x7f0c0176;
	/** @generated */
	public static final int tableRowFacebook1 = 0x7f0c0140;
	/** @generated */
	public static final int tableRowFacebook2 = 0x7f0c0145;
	/** @generated */
	public static final int tableRowFashion1 = 0x7f0c0125;
	/** @generated */
	public static final int tableRowFashion2 = 0x7f0c0128;
	/** @generated */
	public static final int tableRowFashion3 = 0x7f0c012b;
	/** @generated */
	public static final int tableRowFirstPage = 0x7f0c00c1;
	/** @generated */
	public static final int tableRowFollowers = 0x7f0c00b5;
	/** @generated */
	public static final int tableRowFood1 = 0x7f0c00f8;
	/** @generated */
	public static final int tableRowFood2 = 0x7f0c00fb;
	/** @generated */
	public static final int tableRowFood3 = 0x7f0c00fe;
	/** @generated */
	public static final int tableRowGame1 = 0x7f0c0113;
	/** @generated */
	public static final int tableRowGame2 = 0x7f0c0116;
	/** @generated */
	public static final int tableRowGame3 = 0x7f0c0119;
	/** @generated */
	public static final int tableRowGender = 0x7f0c00e3;
	/** @generated */
	public static final int tableRowGood = 0x7f0c00b7;
	/** @generated */
	public static final int tableRowHelp1 = 0x7f0c00b1;
	/** @generated */
	public static final int tableRowHelp2 = 0x7f0c00b2;
	/** @generated */
	public static final int tableRowHistory = 0x7f0c00af;
	/** @generated */
	public static final int tableRowHobby1 = 0x7f0c0137;
	/** @generated */
	public static final int tableRowHobby2 = 0x7f0c013a;
	/** @generated */
	public static final int tableRowHobby3 = 0x7f0c013d;
	/** @generated */
	public static final int tableRowInvite = 0x7f0c00b4;
	/** @generated */
	public static final int tableRowItem = 0x7f0c00b8;
	/** @generated */
	public static final int tableRowMusic1 = 0x7f0c010a;
	/** @generated */
	public static final int tableRowMusic2 = 0x7f0c010d;
	/** @generated */
	public static final int tableRowMusic3 = 0x7f0c0110;
	/** @generated */
	public static final int tableRowNickName = 0x7f0c00dd;
	/** @generated */
	public static final int tableRowNickname = 0x7f0c0166;
	/** @generated */
	public static final int tableRowOsl = 0x7f0c00c3;
	/** @generated */
	public static final int tableRowOther = 0x7f0c00c2;
	/** @generated */
	public static final int tableRowPassword = 0x7f0c016a;
	/** @generated */
	public static final int tableRowPerformaer1 = 0x7f0c0101;
	/** @generated */
	public static final int tableRowPerformaer2 = 0x7f0c0104;
	/** @generated */
	public static final int tableRowPerformaer3 = 0x7f0c0107;
	/** @generated */
	public static final int tableRowPet1 = 0x7f0c012e;
	/** @generated */
	public static final int tableRowPet2 = 0x7f0c0131;
	/** @generated */
	public static final int tableRowPet3 = 0x7f0c0134;
	/** @generated */
	public static final int tableRowPoint = 0x7f0c00ae;
	/** @generated */
	public static final int tableRowPref = 0x7f0c00e9;
	/** @generated */
	public static final int tableRowPrivacy = 0x7f0c00bf;
	/** @generated */
	public static final int tableRowProfile = 0x7f0c00b3;
	/** @generated */
	public static final int tableRowSns = 0x7f0c00be;
	/** @generated */
	public static final int tableRowSports1 = 0x7f0c00ef;
	/** @generated */
	public static final int tableRowSports2 = 0x7f0c00f2;
	/** @generated */
	public static final int tableRowSports3 = 0x7f0c00f5;
	/** @generated */
	public static final int tableRowSubmit = 0x7f0c0179;
	/** @generated */
	public static final int tableRowTown1 = 0x7f0c011c;
	/** @generated */
	public static final int tableRowTown2 = 0x7f0c011f;
	/** @generated */
	public static final int tableRowTown3 = 0x7f0c0122;
	/** @generated */
	public static final int tableRowTwitter1 = 0x7f0c0148;
	/** @generated */
	public static final int tableRowTwitter2 = 0x7f0c014d;
	/** @generated */
	public static final int tableRowUsername = 0x7f0c0163;
	/** @generated */
	public static final int tableRowVersion = 0x7f0c00c4;
	/** @generated */
	public static final int textItem = 0x7f0c021c;
	/** @generated */
	public static final int textSelectCount = 0x7f0c0030;
	/** @generated */
	public static final int textView1 = 0x7f0c0074;
	/** @generated */
	public static final int textView2 = 0x7f0c0077;
	/** @generated */
	public static final int textViewAd = 0x7f0c019a;
	/** @generated */
	public static final int textViewBirthday = 0x7f0c00e1;
	/** @generated */
	public static final int textViewBirthdayInput = 0x7f0c0172;
	/** @generated */
	public static final int textViewBokehpic = 0x7f0c008c;
	/** @generated */
	public static final int textViewButton = 0x7f0c01d6;
	/** @generated */
	public static final int textViewColorful = 0x7f0c008e;
	/** @generated */
	public static final int textViewCompany = 0x7f0c0070;
	/** @generated */
	public static final int textViewCountry = 0x7f0c016d;
	/** @generated */
	public static final int textViewCourier = 0x7f0c01ad;
	/** @generated */
	public static final int textViewDate = 0x7f0c01d7;
	/** @generated */
	public static final int textViewDialogTitle = 0x7f0c019f;
	/** @generated */
	public static final int textViewEmail = 0x7f0c00c7;
	/** @generated */
	public static final int textViewEula = 0x7f0c0178;
	/** @generated */
	public static final int textViewFMEdit = 0x7f0c01e1;
	/** @generated */
	public static final int textViewFMFriend = 0x7f0c01db;
	/** @generated */
	public static final int textViewFMHot = 0x7f0c01de;
	/** @generated */
	public static final int textViewFMLogin = 0x7f0c01ea;
	/** @generated */
	public static final int textViewFMMore = 0x7f0c01e7;
	/** @generated */
	public static final int textViewFMNotice = 0x7f0c01e4;
	/** @generated */
	public static final int textViewFacebook = 0x7f0c0142;
	/** @generated */
	public static final int textViewFacebookButton = 0x7f0c0144;
	/** @generated */
	public static final int textViewFashion1 = 0x7f0c0126;
	/** @generated */
	public static final int textViewFashion2 = 0x7f0c0129;
	/** @generated */
	public static final int textViewFashion3 = 0x7f0c012c;
	/** @generated */
	public static final int textViewFood1 = 0x7f0c00f9;
	/** @generated */
	public static final int textViewFood2 = 0x7f0c00fc;
	/** @generated */
	public static final int textViewFood3 = 0x7f0c00ff;
	/** @generated */
	public static final int textViewGame1 = 0x7f0c0114;
	/** @generated */
	public static final int textViewGame2 = 0x7f0c0117;
	/** @generated */
	public static final int textViewGame3 = 0x7f0c011a;
	/** @generated */
	public static final int textViewGender = 0x7f0c00e4;
	/** @generated */
	public static final int textViewHelp = 0x7f0c0060;
	/** @generated */
	public static final int textViewHobby1 = 0x7f0c0138;
	/** @generated */
	public static final int textViewHobby2 = 0x7f0c013b;
	/** @generated */
	public static final int textViewHobby3 = 0x7f0c013e;
	/** @generated */
	public static final int textViewInformation = 0x7f0c0085;
	/** @generated */
	public static final int textViewIntro = 0x7f0c00ed;
	/** @generated */
	public static final int textViewInviteCode = 0x7f0c0094;
	/** @generated */
	public static final int textViewLabelBar = 0x7f0c00ce;
	/** @generated */
	public static final int textViewLabelBg = 0x7f0c00d1;
	/** @generated */
	public static final int textViewLabelFacebook = 0x7f0c0160;
	/** @generated */
	public static final int textViewLabelTwitter = 0x7f0c0162;
	/** @generated */
	public static final int textViewLogin = 0x7f0c0092;
	/** @generated */
	public static final int textViewMusic1 = 0x7f0c010b;
	/** @generated */
	public static final int textViewMusic2 = 0x7f0c010e;
	/** @generated */
	public static final int textViewMusic3 = 0x7f0c0111;
	/** @generated */
	public static final int textViewName = 0x7f0c01d5;
	/** @generated */
	public static final int textViewNickName = 0x7f0c00de;
	/** @generated */
	public static final int textViewNickname = 0x7f0c0167;
	/** @generated */
	public static final int textViewOurapps = 0x7f0c0089;
	/** @generated */
	public static final int textViewOverlayEdit = 0x7f0c0151;
	/** @generated */
	public static final int textViewPageNum = 0x7f0c0241;
	/** @generated */
	public static final int textViewPageTotal = 0x7f0c0243;
	/** @generated */
	public static final int textViewPassword = 0x7f0c016b;
	/** @generated */
	public static final int textViewPerformer1 = 0x7f0c0102;
	/** @generated */
	public static final int textViewPerformer2 = 0x7f0c0105;
	/** @generated */
	public static final int textViewPerformer3 = 0x7f0c0108;
	/** @generated */
	public static final int textViewPet1 = 0x7f0c012f;
	/** @generated */
	public static final int textViewPet2 = 0x7f0c0132;
	/** @generated */
	public static final int textViewPet3 = 0x7f0c0135;
	/** @generated */
	public static final int textViewPoint = 0x7f0c0087;
	/** @generated */
	public static final int textViewPref = 0x7f0c016e;
	/** @generated */
	public static final int textViewProfile = 0x7f0c00b0;
	/** @generated */
	public static final int textViewSend = 0x7f0c0250;
	/** @generated */
	public static final int textViewSeparator = 0x7f0c0242;
	/** @generated */
	public static final int textViewSports1 = 0x7f0c00f0;
	/** @generated */
	public static final int textViewSports2 = 0x7f0c00f3;
	/** @generated */
	public static final int textViewSports3 = 0x7f0c00f6;
	/** @generated */
	public static final int textViewStampCat1 = 0x7f0c0228;
	/** @generated */
	public static final int textViewStampCat2 = 0x7f0c022b;
	/** @generated */
	public static final int textViewStampCat3 = 0x7f0c022e;
	/** @generated */
	public static final int textViewStampCat4 = 0x7f0c0231;
	/** @generated */
	public static final int textViewStampCat5 = 0x7f0c0234;
	/** @generated */
	public static final int textViewStampCat6 = 0x7f0c0237;
	/** @generated */
	public static final int textViewStampCat7 = 0x7f0c023a;
	/** @generated */
	public static final int textViewStampCat8 = 0x7f0c023d;
	/** @generated */
	public static final int textViewStampCat9 = 0x7f0c0240;
	/** @generated */
	public static final int textViewTag1Text = 0x7f0c0156;
	/** @generated */
	public static final int textViewTag2Text = 0x7f0c015a;
	/** @generated */
	public static final int textViewTag3Text = 0x7f0c015e;
	/** @generated */
	public static final int textViewTitle = 0x7f0c0199;
	/** @generated */
	public static final int textViewTitleCourier = 0x7f0c01ac;
	/** @generated */
	public static final int textViewTown1 = 0x7f0c011d;
	/** @generated */
	public static final int textViewTown2 = 0x7f0c0120;
	/** @generated */
	public static final int textViewTown3 = 0x7f0c0123;
	/** @generated */
	public static final int textViewTwitter = 0x7f0c014a;
	/** @generated */
	public static final int textViewTwitterButton = 0x7f0c014c;
	/** @generated */
	public static final int textViewTypepic = 0x7f0c0090;
	/** @generated */
	public static final int textViewUsername = 0x7f0c00c6;
	/** @generated */
	public static final int textViewVersion = 0x7f0c00c5;
	/** @generated */
	public static final int title_image1 = 0x7f0c0255;
	/** @generated */
	public static final int title_image2 = 0x7f0c0256;
	/** @generated */
	public static final int title_progress = 0x7f0c0257;
	/** @generated */
	public static final int title_text = 0x7f0c002b;
	/** @generated */
	public static final int toggleButtonBirthday = 0x7f0c00e2;
	/** @generated */
	public static final int toggleButtonCountry = 0x7f0c00e8;
	/** @generated */
	public static final int toggleButtonGender = 0x7f0c00e5;
	/** @generated */
	public static final int toggleButtonPref = 0x7f0c00eb;
	/** @generated */
	public static final int token = 0x7f0c0182;
	/** @generated */
	public static final int topMenu = 0x7f0c0012;
	/** @generated */
	public static final int topbar = 0x7f0c0095;
	/** @generated */
	public static final int tv = 0x7f0c0181;
	/** @generated */
	public static final int viewPager = 0x7f0c0221;
	/** @generated */
	public static final int webView = 0x7f0c005d;
}
