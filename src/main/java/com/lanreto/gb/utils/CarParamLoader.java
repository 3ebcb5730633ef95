/*
 * Loads car data from two sources: a JSON asset with a series-parameter payload wrapped in
 * HttpResult, and an embedded JSON table that maps parameter keys to Chinese display labels.
 * loadCarSeriesParam reads and parses on the caller's thread and returns the payload.
 * loadParamLabels parses the label table on a background thread and publishes it by replacing the
 * shared static paramLabels map, so readers see an empty map until that task has run. toHalfWidth
 * is a separate helper that turns full-width characters into their half-width forms.
 */
package com.lanreto.gb.utils;

import android.content.Context;

import com.lanreto.gb.mvp.model.entity.CarSeriesParamInfo;
import com.lanreto.networklib.HttpResult;
import com.lanreto.networklib.gson.GsonUtils;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every member is static, so callers use the class directly and never need an instance.
 */
public class CarParamLoader {

    /**
     * A JSON object keyed "p" plus a number, whose values are Chinese labels for car specification
     * fields such as price, dimensions, engine data and equipment. It is parsed only by
     * loadParamLabels into paramLabels.
     */
    static String paramLabelJson = "{ \"p1\":\"车型名称\"," +
            "\"p2\":\"厂商指导价\"," +
            "\"p3\":\"品牌\"," +
            "\"p4\":\"级别\"," +
            "\"p5\":\"动力系统\", " +
            "\"p6\":\"变速箱\"," +
            "\"p7\":\"长*宽*高(mm)\"," +
            "\"p8\":\"车体结构\"," +
            "\"p9\":\"最高车速(km/h)\"," +
            "\"p10\":\"官方0-100km/h加速(s)\"," +
            "\"p11\":\"官方100-0制动(m)\"," +
            "\"p12\":\"官方综合路况油耗(L)\"," +
            "\"p13\":\"实测0-100km/h加速(s)\"," +
            "\"p14\":\"实测100-0km/h制动(m)\"," +
            "\"p15\":\"实测油耗(L)\"," +
            "\"p16\":\"整车质保\"," +
            "\"p17\":\"长度(mm)\"," +
            "\"p18\":\"宽度(mm)\"," +
            "\"p19\":\"高度(mm)\"," +
            "\"p20\":\"轴距(mm)\"," +
            "\"p21\":\"前轮距(mm)\"," +
            "\"p22\":\"后轮距(mm)\"," +
            "\"p23\":\"最小离地间隙(mm)\"," +
            "\"p24\":\"整备质量(Kg)\"," +
            "\"p25\":\"车身结构\"," +
            "\"p26\":\"车门数(个)\"," +
            "\"p27\":\"座位数(个)\"," +
            "\"p28\":\"油箱容积(L)\"," +
            "\"p29\":\"行李厢容积(L)\"," +
            "\"p30\":\"排量(mL)\"," +
            "\"p31\":\"排量级别\"," +
            "\"p32\":\"进气形式\"," +
            "\"p33\":\"气缸排列形式\"," +
            "\"p34\":\"气缸数(个)\"," +
            "\"p35\":\"每缸气门数(个)\"," +
            "\"p36\":\"压缩比\"," +
            "\"p37\":\"配气机构\"," +
            "\"p38\":\"缸径\"," +
            "\"p39\":\"行程\"," +
            "\"p40\":\"最大马力(Ps)\"," +
            "\"p41\":\"最大功率(kW)\"," +
            "\"p42\":\"最大功率转速(rpm)\"," +
            "\"p43\":\"最大扭矩(N·m)\"," +
            "\"p44\":\"最大扭矩转速(rpm)\"," +
            "\"p45\":\"发动机特有技术\"," +
            "\"p46\":\"燃料形式\"," +
            "\"p47\":\"燃油标号\"," +
            "\"p48\":\"供油方式\"," +
            "\"p49\":\"缸盖材料\"," +
            "\"p50\":\"缸体材料\"," +
            "\"p51\":\"环保标准\"," +
            "\"p52\":\"简称\"," +
            "\"p53\":\"挡位个数\"," +
            "\"p54\":\"变速箱类型\"," +
            "\"p55\":\"驱动方式\"," +
            "\"p56\":\"前悬架类型\"," +
            "\"p57\":\"后悬架类型\"," +
            "\"p58\":\"助力类型\"," +
            "\"p59\":\"地盘结构\"," +
            "\"p60\":\"前制动器类型\"," +
            "\"p61\":\"后制动器类型\"," +
            "\"p62\":\"驻车制动类型\"," +
            "\"p63\":\"前轮胎规格\"," +
            "\"p64\":\"后轮胎规格\"," +
            "\"p65\":\"备胎规格\"," +
            "\"p66\":\"驾驶座安全气囊\"," +
            "\"p67\":\"副驾驶安全气囊\"," +
            "\"p68\":\"前排侧气囊\"," +
            "\"p69\":\"后排侧气囊\"," +
            "\"p70\":\"前排头部气囊(气帘)\"," +
            "\"p71\":\"后排头部气囊(气帘)\"," +
            "\"p72\":\"膝部气囊\"," +
            "\"p73\":\"安全带未系提示\"," +
            "\"p74\":\"发动机电子防盗\"," +
            "\"p75\":\"车内中控锁\"," +
            "\"p76\":\"遥控钥匙\"," +
            "\"p77\":\"无钥匙启动系统\"," +
            "\"p78\":\"ABS防抱死\"," +
            "\"p79\":\"制动力分配(EBD/CBC等)\"," +
            "\"p80\":\"刹车辅助(EBA/BAS/BA等)\"," +
            "\"p81\":\"牵引力控制(ASR/TCS/TRC等)\"," +
            "\"p82\":\"车身稳定控制(ESC/ESP/DSC等)\"," +
            "\"p83\":\"自动驻车/上坡辅助\"," +
            "\"p84\":\"陡坡缓降\"," +
            "\"p85\":\"可变悬架\"," +
            "\"p86\":\"空气悬架\"," +
            "\"p87\":\"胎压监测装置\"," +
            "\"p88\":\"零胎压继续行驶\"," +
            "\"p89\":\"可变转向比\"," +
            "\"p90\":\"电动天窗\"," +
            "\"p91\":\"全景天窗\"," +
            "\"p92\":\"同色后视镜\"," +
            "\"p93\":\"同色防擦条\"," +
            "\"p94\":\"运动外观套件\"," +
            "\"p95\":\"铝合金轮毂\"," +
            "\"p96\":\"真皮方向盘\"," +
            "\"p97\":\"方向盘上下调节\"," +
            "\"p98\":\"方向盘前后调节\"," +
            "\"p99\":\"多功能方向盘\"," +
            "\"p100\":\"方向盘换挡\"," +
            "\"p101\":\"定速巡航\"," +
            "\"p102\":\"泊车辅助\"," +
            "\"p103\":\"倒车视频影像\"," +
            "\"p104\":\"行车电脑显示屏\"," +
            "\"p105\":\"HUD抬头数字显示\"," +
            "\"p106\":\"左脚休息踏板\"," +
            "\"p107\":\"真皮/仿皮座椅\"," +
            "\"p108\":\"运动风格座椅\"," +
            "\"p109\":\"座椅高低调节\"," +
            "\"p110\":\"腰部支撑调节\"," +
            "\"p111\":\"前排座椅电动调节\"," +
            "\"p112\":\"后排座椅手动调节\"," +
            "\"p113\":\"后排座椅电动调节\"," +
            "\"p114\":\"电动座椅记忆\"," +
            "\"p115\":\"前排座椅加热\"," +
            "\"p116\":\"后排座椅加热\"," +
            "\"p117\":\"座椅通风\"," +
            "\"p118\":\"座椅按摩\"," +
            "\"p119\":\"后排座椅整体放倒\"," +
            "\"p120\":\"后排座椅比例放倒\"," +
            "\"p121\":\"第三排座椅\"," +
            "\"p122\":\"前座中央扶手\"," +
            "\"p123\":\"后座中央扶手\"," +
            "\"p124\":\"前排杯架\"," +
            "\"p125\":\"后排杯架\"," +
            "\"p126\":\"电动后备厢\"," +
            "\"p127\":\"GPS导航系统\"," +
            "\"p128\":\"中控台彩色大屏\"," +
            "\"p129\":\"人机交互系统\"," +
            "\"p130\":\"内置硬盘\"," +
            "\"p131\":\"蓝牙系统\"," +
            "\"p132\":\"车载电视\"," +
            "\"p133\":\"车载电话\"," +
            "\"p134\":\"后排液晶屏\"," +
            "\"p135\":\"外接音源接口(AUX/USB/iPod等)\"," +
            "\"p136\":\"CD支持MP3/WMA\"," +
            "\"p137\":\"单碟CD\"," +
            "\"p138\":\"多碟CD系统\"," +
            "\"p139\":\"单碟DVD\"," +
            "\"p140\":\"多碟DVD系统\"," +
            "\"p141\":\"2-3喇叭扬声器系统\"," +
            "\"p142\":\"4-5喇叭扬声器系统\"," +
            "\"p143\":\"6-7喇叭扬声器系统\"," +
            "\"p144\":\"≥8喇叭扬声器系统\"," +
            "\"p145\":\"氙气大灯\"," +
            "\"p146\":\"日间行车灯\"," +
            "\"p147\":\"自动头灯\"," +
            "\"p148\":\"转向头灯(辅助灯)\"," +
            "\"p149\":\"前雾灯\"," +
            "\"p150\":\"后雾灯\"," +
            "\"p151\":\"大灯高度可调\"," +
            "\"p152\":\"大灯清洗装置\"," +
            "\"p153\":\"前电动车窗\"," +
            "\"p154\":\"后电动车窗\"," +
            "\"p155\":\"车窗防夹手功能\"," +
            "\"p156\":\"后视镜电动调节\"," +
            "\"p157\":\"后视镜加热\"," +
            "\"p158\":\"内/外后视镜自动防眩目\"," +
            "\"p159\":\"后视镜电动折叠\"," +
            "\"p160\":\"后风挡遮阳帘\"," +
            "\"p161\":\"后排侧遮阳帘\"," +
            "\"p162\":\"遮阳板化妆镜\"," +
            "\"p163\":\"感应雨刷\"," +
            "\"p164\":\"手动空调\"," +
            "\"p165\":\"自动空调\"," +
            "\"p166\":\"后排独立空调\"," +
            "\"p167\":\"后座出风口\"," +
            "\"p168\":\"温度分区控制\"," +
            "\"p169\":\"空气调节/花粉过滤\"," +
            "\"p170\":\"车载冰箱\"," +
            "\"p171\":\"自动泊车入位\"," +
            "\"p172\":\"并线辅助\"," +
            "\"p173\":\"夜视系统\"," +
            "\"p174\":\"自适应巡航\"," +
            "\"p175\":\"全景摄像头\"," +
            "\"p176\":\"旧排量级别\"," +
            "\"p177\":\"生产年份\"," +
            "\"p178\":\"添加日期\"," +
            "\"p179\":\"更新日期\"," +
            "\"p180\":\"电动吸合门\"," +
            "\"p181\":\"方向盘电动调节\"," +
            "\"p182\":\"肩部支撑调节\"," +
            "\"p183\":\"定位互动服务\"," +
            "\"p184\":\"蓝牙/车载电话\"," +
            "\"p185\":\"虚拟多碟CD\"," +
            "\"p186\":\"车内氛围灯\"," +
            "\"p187\":\"防紫外线/隔热玻璃\"," +
            "\"p188\":\"后雨刷\"," +
            "\"p189\":\"主动刹车/主动安全系统\"," +
            "\"p190\":\"整体主动转向系统\"," +
            "\"p191\":\"中控液晶屏分屏显示\"," +
            "\"p192\":\"厂商\"," +
            "\"p193\":\"工信部综合油耗(L)\"," +
            "\"p194\":\"发动机型号\"," +
            "\"p195\":\"第二排靠背角度调节\"," +
            "\"p196\":\"第二排座椅移动\"," +
            "\"p197\":\"后视镜记忆\"," +
            "\"p198\":\"ISO FIX儿童座椅接口\"," +
            "\"p199\":\"LATCH儿童座椅接口\"," +
            "\"p200\":\"车身颜色\"," +
            "\"p210\":\"内饰颜色\"," +
            "\"p211\":\"动力类型\"," +
            "\"p212\":\"电池保修政策\"," +
            "\"p213\":\"新能源汽车国家补贴\"," +
            "\"p214\":\"电动机总功率\"," +
            "\"p215\":\"电动机总扭矩\"," +
            "\"p216\":\"前电动机最大功率\"," +
            "\"p217\":\"前电动机最大扭矩\"," +
            "\"p218\":\"电池容量\"," +
            "\"p219\":\"充电时间\"," +
            "\"p220\":\"耗电量\"," +
            "\"p221\":\"最大续航里程\"," +
            "\"p222\":\"系统综合功率\"," +
            "\"p223\":\"系统综合扭矩\"}\n";

    /**
     * Runs synchronously, doing asset I/O and JSON parsing on the calling thread, so the caller
     * chooses which thread pays that cost.
     */
    public static CarSeriesParamInfo loadCarSeriesParam(Context context) {
        InputStream inputStream = null;
        String carSeriesParams = null;
        try {
            // Opens "param.json" from the application's assets through the given context's
            // resources.
            inputStream = context.getResources().getAssets().open("param.json");
            // Sizes the buffer from available() and fills it with one read call, taking the whole
            // asset as a single block.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            // new String(byte[]) decodes with the platform default charset, so the asset's
            // encoding has to match that charset.
            carSeriesParams = new String(buffer);
        } catch (IOException e) {
            // The exception is only printed, so carSeriesParams stays null and execution continues
            // to the parse below.
            e.printStackTrace();
        } finally {
            try {
                // Closes the asset stream after the read attempt; an error while closing is also
                // only printed.
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The type is built at runtime as HttpResult<CarSeriesParamInfo> so Gson knows the generic
        // parameter; passing only HttpResult.class would leave Gson without the payload type to
        // build.
        HttpResult<CarSeriesParamInfo> httpResult = GsonUtils.fromJson(carSeriesParams, $Gson$Types.newParameterizedTypeWithOwner(null, HttpResult.class, CarSeriesParamInfo.class));
        // Returns only the wrapped payload and drops the HttpResult wrapper.
        return httpResult.getData();
    }

    /**
     * 全角空格为12288，半角空格为32
     * 其他字符半角(33-126)与全角(65281-65374)的对应关系是：均相差65248
     * <p/>
     * 将字符串中的全角字符转换为半角字符
     *
     * @param fullWidthStr 需要转换的字符串
     * @return 半角字符串
     */
    public static String toHalfWidth(String fullWidthStr) {
        // toCharArray gives a new array, so the caller's string is left untouched and the
        // converted copy is returned. A null argument throws here, and an empty string comes back
        // empty.
        char[] c = fullWidthStr.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // The continue skips the range test below, which the converted space (32) would not
            // match anyway.
            if (c[i] == 12288) {
                // 全角空格转为半角空格
                c[i] = (char) 32;
                continue;
            }
            // Both bounds are strict. For example, 'Ａ' (65313) becomes 65313 − 65248 = 65, which
            // is 'A', and '１' (65297) becomes 49, which is '1'. Characters outside the range, such
            // as Chinese text, pass through unchanged.
            if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }


    /**
     * Shared label table read by other code. It starts as an empty map and is replaced, not
     * filled, when loadParamLabels' task runs, so a reference kept from before that still points
     * to the old empty map.
     */
    public static Map<String, String> paramLabels = new HashMap<>();

    /**
     * Returns at once without waiting. The labels become visible only after the submitted task
     * assigns paramLabels, so this must be called before any code that needs labels.
     */
    public static void loadParamLabels() {
        // A new cached pool is created on each call, and the single task runs on one of its
        // threads.
        ExecutorService executorService = Executors.newCachedThreadPool();
        // The Future from submit is not kept, so no caller can wait on the parse or see an
        // exception it throws.
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // The anonymous TypeToken subclass keeps the Map<String, String> generic type at
                // runtime, which erasure would otherwise lose, so Gson builds string-to-string
                // entries.
                Type type = new TypeToken<Map<String, String>>() {
                }.getType();
                // Replaces the whole map in one assignment, so readers get either the old empty
                // map or the complete parsed table.
                paramLabels = GsonUtils.fromJson(paramLabelJson, type);
            }
        });
    }
}
