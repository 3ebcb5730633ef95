package com.lanreto.gb;

/**
 * The ids of the views that screens look up, under the names the code reads them by; each is the
 * R.id of the same name. Screens reach them as ViewIds.x, ViewIds.Id.x and ViewIds.id.x.
 */
public final class ViewIds {

    public static final int bestCarImage = R.id.bestCarImage;
    public static final int carImage = R.id.carImage;
    public static final int catalogNameText = R.id.catalogNameText;
    public static final int groupHeaderText = R.id.groupHeaderText;
    public static final int guidePriceText = R.id.guidePriceText;
    public static final int paramNameText = R.id.paramNameText;
    public static final int paramValueText = R.id.paramValueText;
    public static final int priceText = R.id.priceText;
    public static final int rankText = R.id.rankText;

    public static final class Id {
        public static final int aboutLayout = R.id.aboutLayout;
        public static final int addCompareButton = R.id.addCompareButton;
        public static final int agreementCheckBox = R.id.agreementCheckBox;
        public static final int app_bar = R.id.app_bar;
        public static final int askPriceButton = R.id.askPriceButton;
        public static final int askPriceClose = R.id.askPriceClose;
        public static final int askPriceImage = R.id.askPriceImage;
        public static final int askPriceProvince = R.id.askPriceProvince;
        public static final int avatarImage = R.id.avatarImage;
        public static final int backIcon = R.id.backIcon;
        public static final int bannerPager = R.id.bannerPager;
        public static final int btnAskPrice = R.id.btnAskPrice;
        public static final int btnCall = R.id.btnCall;
        public static final int btnCallSeller = R.id.btnCallSeller;
        public static final int btnContact = R.id.btnContact;
        public static final int btnSubmit = R.id.btnSubmit;
        public static final int btn_care = R.id.btn_care;
        public static final int cacheSizeText = R.id.cacheSizeText;
        public static final int callButton = R.id.callButton;
        public static final int cancelAccountLayout = R.id.cancelAccountLayout;
        public static final int carImage = R.id.carImage;
        public static final int carParamClose = R.id.carParamClose;
        public static final int carParamList = R.id.carParamList;
        public static final int cbSelect = R.id.cbSelect;
        public static final int clearCacheLayout = R.id.clearCacheLayout;
        public static final int codeInput = R.id.codeInput;
        public static final int compareButton = R.id.compareButton;
        public static final int contactUsLayout = R.id.contactUsLayout;
        public static final int contentText = R.id.contentText;
        public static final int dropDownItem = R.id.dropDownItem;
        public static final int editUserInfoLayout = R.id.editUserInfoLayout;
        public static final int etName = R.id.etName;
        public static final int etPhone = R.id.etPhone;
        public static final int firstLoginIcon = R.id.firstLoginIcon;
        public static final int flexboxLayout = R.id.flexboxLayout;
        public static final int groupBuyLayout = R.id.groupBuyLayout;
        public static final int groupBuyTitle = R.id.groupBuyTitle;
        public static final int guidePrice = R.id.guidePrice;
        public static final int horizontalScrollView = R.id.horizontalScrollView;
        public static final int ivBottomSellerAvatar = R.id.ivBottomSellerAvatar;
        public static final int ivCarPhoto = R.id.ivCarPhoto;
        public static final int ivHead = R.id.ivHead;
        public static final int ivPhoto = R.id.ivPhoto;
        public static final int ivSellerAvatar = R.id.ivSellerAvatar;
        public static final int iv_avatar = R.id.iv_avatar;
        public static final int iv_photo = R.id.iv_photo;
        public static final int loginButton = R.id.loginButton;
        public static final int logoutButton = R.id.logoutButton;
        public static final int mQMUITopBar = R.id.mQMUITopBar;
        public static final int mViewpager = R.id.mViewpager;
        public static final int magicIndicator = R.id.magicIndicator;
        public static final int modelName = R.id.modelName;
        public static final int phoneInput = R.id.phoneInput;
        public static final int price = R.id.price;
        public static final int privacyAgreementText = R.id.privacyAgreementText;
        public static final int pushToggle = R.id.pushToggle;
        public static final int rankRecyclerView = R.id.rankRecyclerView;
        public static final int rankRefreshLayout = R.id.rankRefreshLayout;
        public static final int recyclerView = R.id.recyclerView;
        public static final int rvSeller = R.id.rvSeller;
        public static final int secondLoginIcon = R.id.secondLoginIcon;
        public static final int sellerAvatar = R.id.sellerAvatar;
        public static final int sellerCity = R.id.sellerCity;
        public static final int sellerCompany = R.id.sellerCompany;
        public static final int sellerName = R.id.sellerName;
        public static final int sendCodeText = R.id.sendCodeText;
        public static final int signUpCount = R.id.signUpCount;
        public static final int tabLayout = R.id.tabLayout;
        public static final int tab_strip = R.id.tab_strip;
        public static final int thirdLoginIcon = R.id.thirdLoginIcon;
        public static final int topBar = R.id.topBar;
        public static final int top_bar = R.id.top_bar;
        public static final int topbar = R.id.topbar;
        public static final int tvApplyCount = R.id.tvApplyCount;
        public static final int tvBottomCompanyName = R.id.tvBottomCompanyName;
        public static final int tvBottomSellerName = R.id.tvBottomSellerName;
        public static final int tvCarName = R.id.tvCarName;
        public static final int tvCarNum = R.id.tvCarNum;
        public static final int tvCatalogName = R.id.tvCatalogName;
        public static final int tvCityName = R.id.tvCityName;
        public static final int tvCompanyName = R.id.tvCompanyName;
        public static final int tvCompareTitle = R.id.tvCompareTitle;
        public static final int tvContent = R.id.tvContent;
        public static final int tvGuidePrice = R.id.tvGuidePrice;
        public static final int tvIway = R.id.tvIway;
        public static final int tvNickName = R.id.tvNickName;
        public static final int tvPrice = R.id.tvPrice;
        public static final int tvSalerCity = R.id.tvSalerCity;
        public static final int tvSalerCompany = R.id.tvSalerCompany;
        public static final int tvSalerName = R.id.tvSalerName;
        public static final int tvSellerCompany = R.id.tvSellerCompany;
        public static final int tvSellerName = R.id.tvSellerName;
        public static final int tvSeriesPrice = R.id.tvSeriesPrice;
        public static final int tv_compare_price = R.id.tv_compare_price;
        public static final int tv_count = R.id.tv_count;
        public static final int tv_energy_type = R.id.tv_energy_type;
        public static final int tv_index_title = R.id.tv_index_title;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_nickname = R.id.tv_nickname;
        public static final int tv_price = R.id.tv_price;
        public static final int tv_rank = R.id.tv_rank;
        public static final int tv_sign = R.id.tv_sign;
        public static final int tv_type_name = R.id.tv_type_name;
        public static final int userAgreementText = R.id.userAgreementText;
        public static final int viewPager = R.id.viewPager;
        public static final int view_pager = R.id.view_pager;
    }

    public static final class id {
        public static final int appBarLayout = R.id.appBarLayout;
        public static final int btnAskPrice = R.id.btnAskPrice;
        public static final int btnExteriorImages = R.id.btnExteriorImages;
        public static final int btnImageCount = R.id.btnImageCount;
        public static final int btnInteriorImages = R.id.btnInteriorImages;
        public static final int btnSubmit = R.id.btnSubmit;
        public static final int btnToComplain = R.id.btnToComplain;
        public static final int btnToHome = R.id.btnToHome;
        public static final int etName = R.id.etName;
        public static final int etPhone = R.id.etPhone;
        public static final int flexboxLayout = R.id.flexboxLayout;
        public static final int horizontalScrollView = R.id.horizontalScrollView;
        public static final int ivBack = R.id.ivBack;
        public static final int ivCarPhoto = R.id.ivCarPhoto;
        public static final int ivShare = R.id.ivShare;
        public static final int layoutChoseBrand = R.id.layoutChoseBrand;
        public static final int layoutChoseCity = R.id.layoutChoseCity;
        public static final int llTopBar = R.id.llTopBar;
        public static final int mViewpager = R.id.mViewpager;
        public static final int magicIndicator = R.id.magicIndicator;
        public static final int qtbTitle = R.id.qtbTitle;
        public static final int rlCompare = R.id.rlCompare;
        public static final int rlGroupBuy = R.id.rlGroupBuy;
        public static final int swipeRefreshLayout = R.id.swipeRefreshLayout;
        public static final int tvApplyCount = R.id.tvApplyCount;
        public static final int tvBrand = R.id.tvBrand;
        public static final int tvCatalogName = R.id.tvCatalogName;
        public static final int tvCity = R.id.tvCity;
        public static final int tvCollect = R.id.tvCollect;
        public static final int tvCompareCount = R.id.tvCompareCount;
        public static final int tvGroupBuyTitle = R.id.tvGroupBuyTitle;
        public static final int tvGuidePrice = R.id.tvGuidePrice;
        public static final int tvReferencePrice = R.id.tvReferencePrice;
        public static final int tvSeriesParam = R.id.tvSeriesParam;
        public static final int tvTopBarText = R.id.tvTopBarText;
        public static final int tvTopTitle = R.id.tvTopTitle;
    }

    public static final class Styleables {
        /** android:icon, android:layout, android:text, in that order. */
        public static final int[] ExTabItem = R.styleable.ExTabItem;
    }
}
