/*
 * Names the server that every request goes to, plus the paths of its endpoints, one constant per
 * call, grouped by area: cars, home, shops, places, complaints, users and comments. Each path is
 * relative and is joined to BASE_URL to form a full request address. The path constants are
 * compile-time string constants, so Java copies their values into the code that uses them, and
 * changing one means rebuilding its callers. BASE_URL is different: it is read when the class is
 * first initialised.
 */
package com.lanreto.gb;

/**
 * The server's address and its endpoints, relative to BASE_URL. The address is a setting: the
 * system property gb.server, else the replacement server on this machine (stubs/server).
 */
public class HttpApi {

    /**
     * Read once, when the class is initialised, from the gb.server system property, with the local
     * default as the fallback; setting the property later has no effect. A value given for
     * gb.server should end with a slash, as the default does. The paths below have no leading
     * slash, so without it the host and path would run together.
     */
    public static final String BASE_URL = System.getProperty("gb.server", "http://localhost:8866/");

    // cars
    public static final String CAR_BRANDS = "car/brands";
    /**
     * Every path here follows the same form, with no leading slash, which is what the trailing
     * slash of BASE_URL pairs with.
     */
    public static final String HOT_BRANDS = "car/hotBrands";
    public static final String CONDITION_BRAND = "car/conditionBrand";
    public static final String CONDITION_SERIES = "car/conditionSeries";
    public static final String NEW_ENERGY_CONDITION = "car/newEnergyCondition";
    public static final String NEW_ENERGY = "car/newEnergy";
    public static final String NEW_CAR = "car/newCar";
    public static final String HOT_CARS = "car/hotCars";
    public static final String SEARCH_SERIES = "car/searchSeries";
    public static final String SERIES_INFO = "car/seriesInfo";
    public static final String SERIES_PARAM = "car/seriesParam";
    public static final String COMPARE_PARAMS = "car/compareParams";
    public static final String MODEL_DETAIL = "car/modelDetail";
    public static final String SELL_INFO = "car/sellInfo";
    public static final String SELL_RANK = "car/sellRank";
    public static final String PRICE_DOWN = "car/priceDown";
    public static final String CAR_INQUIRY = "car/inquiry";
    public static final String SUBMIT_INQUIRY = "car/submitInquiry";
    public static final String SELECT_CAR_SERIES = "car/series";
    public static final String SEL_MODEL = "car/models";
    // home
    public static final String SPLASH = "home/splash";
    public static final String HOME_INFO = "home/info";
    public static final String HOME_NEW_CAR = "home/newCar";
    public static final String HOME_NEW_ENERGY = "home/newEnergy";
    public static final String HOME_COMPLAIN = "home/complain";
    public static final String HOME_VIDEO = "home/video";
    // shops
    public static final String SHOP_AD = "shop/ad";
    public static final String SHOP_INFO = "shop/info";
    public static final String CAR_SHOP_DETAIL = "shop/carDetail";
    public static final String CAR_TYPE_SHOP_DETAIL = "shop/modelDetail";
    public static final String SELL_SHOP = "shop/seller";
    // places
    public static final String SEL_PROVINCE = "place/provinces";
    public static final String SEL_CITY_LIST = "place/cities";
    // complaints
    public static final String STATUTE_SEARCH = "complain/statuteSearch";
    public static final String SAVE_TOU_SU = "complain/save";
    public static final String REGISTER_PHONE = "complain/registerPhone";
    public static final String VALIDATE_USER = "complain/validateUser";
    public static final String QUERY_MY_COMPLAIN = "complain/mine";
    public static final String QUERY_COMPLAIN = "complain/query";
    public static final String QUERY_COMPLAIN_SERIES = "complain/series";
    public static final String QUERY_CAR_LIFE_DETAIL = "complain/carLifeDetail";
    // users
    public static final String SEND_MSG = "user/sendMsg";
    public static final String DO_LOGIN = "user/login";
    public static final String GET_SELF_INFO = "user/selfInfo";
    public static final String CHANGE_USER_PROPERTIES = "user/change";
    public static final String SELECT_CAR_ATTENTION = "user/attentions";
    public static final String SELECT_CAR_FAVORITE = "user/favorites";
    public static final String APP_USER_COLLECT_CAR_SERIES = "user/collectSeries";
    public static final String APP_USER_FAVORITE_CAR_SERIES = "user/favoriteSeries";
    /**
     * This is a relative path like the others in this class and is joined to BASE_URL the same
     * way.
     */
    public static final String uploadUrl = "user/upload";
    // comments
    public static final String CARE_USER = "comment/careUser";
    public static final String CARE_VIDEO = "comment/careVideo";
    public static final String COMMENT_ADD = "comment/add";
    public static final String FLOOR_PAGE_COMMENTS = "comment/floors";
    public static final String SUB_FLOOR_COMMENTS = "comment/subFloors";
    public static final String MY_COMMENTS = "comment/mine";
    public static final String SUPPORT_OR_OPPOSE = "comment/support";
}
