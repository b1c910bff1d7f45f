package com.example.com.food.waimai;

/**
 * View IDs passed to findViewById. Names are case-sensitive, and several differ only by case or an
 * underscore, each with its own value.
 */
public final class R$id {
    public static final int aboutContainer=0x7f090076;
    public static final int aboutImg=0x7f090077;
    public static final int about_bottom=0x7f09008d;
    public static final int about_copyright=0x7f09008e;
    public static final int about_icon_layout=0x7f09008a;
    public static final int about_other_button=0x7f090090;
    public static final int about_right_reserved=0x7f090094;
    public static final int abouttext=0x7f090078;
    public static final int action_settings=0x7f090096;
    public static final int addContainer=0x7f090026;
    public static final int addTx=0x7f09006c;
    public static final int add_order_btn=0x7f090027;
    public static final int addminuswidget=0x7f090024;
    /**
     * PaymentActivity finds both its header address views by this one ID.
     */
    public static final int address=0x7f09004c;
    public static final int address_container=0x7f09005c;
    public static final int addresstip=0x7f09005f;
    public static final int addresstitle=0x7f09005d;
    public static final int all_content=0x7f09000f;
    /**
     * PaymentActivity uses back_btn. back_btn1 and back_btn123 are different IDs and will not find
     * the same view.
     */
    public static final int back_btn=0x7f090047;
    public static final int back_btn1=0x7f090086;
    public static final int back_btn123=0x7f09002c;
    public static final int baidu_icon1=0x7f09008b;
    public static final int bigprice=0x7f090017;
    public static final int bolangline=0x7f09001a;
    public static final int bolangline2=0x7f090075;
    public static final int bottom_bar=0x7f09002a;
    public static final int btn=0x7f090000;
    public static final int btn_container=0x7f090079;
    public static final int buttonContainer=0x7f090067;
    public static final int cafeChinaName=0x7f090014;
    public static final int cafeCover=0x7f090039;
    public static final int cafeEnglishName=0x7f090016;
    public static final int cafeImg=0x7f090010;
    public static final int cafeTitle=0x7f090002;
    public static final int cafecontainer=0x7f09003b;
    public static final int cafeicon=0x7f09003d;
    public static final int cafelistview=0x7f090030;
    public static final int cafename=0x7f09003c;
    public static final int check_version_update=0x7f090091;
    public static final int checkorderbtn=0x7f09000e;
    public static final int completeBtn=0x7f09005b;
    public static final int deliverContainer=0x7f09007e;
    public static final int deliverDes=0x7f090080;
    public static final int deliverFee=0x7f09007f;
    public static final int delivercontainer=0x7f090041;
    public static final int describe=0x7f090044;
    public static final int editaddress_container=0x7f09005e;
    /**
     * emptyDes, inside the order list footer, is distinct from emptyView and emptyview.
     */
    public static final int emptyDes=0x7f090081;
    public static final int emptyView=0x7f090085;
    public static final int emptyview=0x7f09002e;
    public static final int errorContainer=0x7f090035;
    public static final int errorDesTv=0x7f090037;
    public static final int errorImg=0x7f090036;
    public static final int feedbackContainer=0x7f090072;
    public static final int feedbackImg=0x7f090073;
    public static final int feedbackdes=0x7f090049;
    public static final int feedbackedittext=0x7f09004a;
    public static final int feedbacktext=0x7f090074;
    public static final int flavor=0x7f090015;
    public static final int footer_container=0x7f09002d;
    public static final int guide_button_ok=0x7f090052;
    public static final int guide_view_page=0x7f090051;
    public static final int headerContainer=0x7f090063;
    public static final int imageview=0x7f090008;
    public static final int imageview2=0x7f090009;
    public static final int infoContainer=0x7f09006a;
    public static final int jiesuanContainer=0x7f09000a;
    /**
     * This is the pay button in PaymentActivity; the name is spelled jiesunbtn, and
     * jiesuanContainer is a different ID.
     */
    public static final int jiesunbtn=0x7f09000d;
    public static final int kouwei=0x7f09003f;
    public static final int laodingTv=0x7f090034;
    public static final int leftnum=0x7f090025;
    public static final int leftnumber=0x7f09007c;
    public static final int loadingContainer=0x7f090032;
    public static final int loginBtn=0x7f090069;
    public static final int loginbtn=0x7f090059;
    public static final int logoutBtn=0x7f090065;
    public static final int mealDeliverDes=0x7f09001c;
    public static final int mealDes=0x7f09001b;
    public static final int mifan=0x7f090040;
    public static final int minbtn=0x7f090005;
    public static final int modifyBtn=0x7f09006d;
    public static final int modifyPassBtn=0x7f09006e;
    public static final int modifyaddresbtn=0x7f090083;
    public static final int modifybtn=0x7f090062;
    public static final int myTitle=0x7f090003;
    public static final int nameContainer=0x7f090013;
    public static final int nameTx=0x7f090056;
    public static final int nodataContainer=0x7f090031;
    public static final int numbercontainer=0x7f09007b;
    public static final int numbettx=0x7f090006;
    public static final int orderContainer=0x7f09006f;
    public static final int orderImg=0x7f090070;
    public static final int orderInput=0x7f090029;
    public static final int orderNumContainer=0x7f090023;
    /**
     * order_list is a different ID from orderlist, which PaymentActivity uses for its ListView.
     */
    public static final int order_list=0x7f090082;
    public static final int ordercontainer=0x7f09003a;
    public static final int orderlist=0x7f09007a;
    public static final int ordertext=0x7f090071;
    public static final int part1=0x7f09008f;
    public static final int passordinput=0x7f090087;
    public static final int passwordTx=0x7f090088;
    public static final int passwordconfirmcontainer=0x7f090060;
    public static final int passwordconfirminput=0x7f090061;
    public static final int passwordcontainer=0x7f090057;
    public static final int passwordinput=0x7f09004e;
    public static final int passwordinputTx=0x7f090089;
    public static final int phoneDes=0x7f09004b;
    public static final int phoneTx=0x7f09006b;
    public static final int phonenum=0x7f090084;
    public static final int photo=0x7f090066;
    public static final int photoContainer=0x7f090064;
    public static final int plusbtn=0x7f090007;
    public static final int price=0x7f090042;
    /**
     * PaymentActivity shows the total in priceTx; pricetx is a separate view with its own value.
     */
    public static final int priceTx=0x7f09000c;
    public static final int pricetx=0x7f09007d;
    public static final int promote_webview=0x7f090095;
    public static final int psb2=0x7f090033;
    public static final int recommend_to_friends=0x7f090092;
    public static final int refreshbtn=0x7f090038;
    public static final int registButon=0x7f090068;
    public static final int registbtn=0x7f09005a;
    public static final int resendbtn=0x7f090058;
    public static final int riceContain=0x7f090021;
    public static final int riceDes=0x7f090020;
    public static final int sectionline=0x7f09001d;
    public static final int sectionline1=0x7f090022;
    public static final int sectionline2=0x7f090028;
    public static final int service_terms=0x7f090093;
    public static final int set_about_version=0x7f09008c;
    public static final int smallprice=0x7f090018;
    public static final int smallpricecover=0x7f090019;
    public static final int spicyContain=0x7f09001f;
    public static final int spicycontainer=0x7f09003e;
    public static final int spicytitle=0x7f09001e;
    public static final int start_map=0x7f090053;
    public static final int submitbtn=0x7f09004d;
    public static final int textContainer=0x7f090012;
    public static final int time=0x7f090043;
    public static final int tips=0x7f09002f;
    public static final int titile_container=0x7f09004f;
    public static final int title=0x7f090050;
    public static final int titleContainer=0x7f090001;
    public static final int title_container=0x7f09002b;
    public static final int titlename=0x7f090048;
    public static final int topImg=0x7f090011;
    public static final int usernamecontainer=0x7f090054;
    public static final int usernameinput=0x7f090055;
    public static final int view_container=0x7f090046;
    public static final int view_scrollview=0x7f090045;
    public static final int viewpager=0x7f090004;
    public static final int zongjiaDes=0x7f09000b;
}
