// Stand-in for the AMap search SDK's Inputtips (keyword suggestions). No network: the keyword is
// matched against the small place list below (name, district or address contains the keyword, or
// the keyword contains the name); the matches go to the listener with code 1000 on the main Looper.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    /** name, district, address, latitude, longitude (GCJ-02, approximate). */
    private static final Object[][] PLACES = {
            {"天安门广场", "北京市东城区", "东长安街", 39.9031, 116.3976},
            {"故宫博物院", "北京市东城区", "景山前街4号", 39.9163, 116.3972},
            {"天坛公园", "北京市东城区", "天坛东里甲1号", 39.8822, 116.4066},
            {"颐和园", "北京市海淀区", "新建宫门路19号", 39.9999, 116.2755},
            {"国家体育场(鸟巢)", "北京市朝阳区", "国家体育场南路1号", 39.9929, 116.3965},
            {"北京南站", "北京市丰台区", "永外大街车站路12号", 39.8652, 116.3786},
            {"北京首都国际机场", "北京市顺义区", "首都机场路", 40.0799, 116.6031},
            {"外滩", "上海市黄浦区", "中山东一路", 31.2400, 121.4900},
            {"东方明珠广播电视塔", "上海市浦东新区", "世纪大道1号", 31.2397, 121.4998},
            {"豫园", "上海市黄浦区", "福佑路168号", 31.2272, 121.4921},
            {"上海虹桥站", "上海市闵行区", "申贵路1500号", 31.1942, 121.3203},
            {"广州塔", "广东省广州市海珠区", "阅江西路222号", 23.1065, 113.3245},
            {"广州南站", "广东省广州市番禺区", "南站北路", 22.9889, 113.2693},
            {"深圳北站", "广东省深圳市龙华区", "致远中路28号", 22.6094, 114.0290},
            {"世界之窗", "广东省深圳市南山区", "深南大道9037号", 22.5363, 113.9737},
            {"西湖风景名胜区", "浙江省杭州市西湖区", "龙井路1号", 30.2433, 120.1500},
            {"杭州东站", "浙江省杭州市上城区", "天城路1号", 30.2906, 120.2126},
            {"成都大熊猫繁育研究基地", "四川省成都市成华区", "熊猫大道1375号", 30.7333, 104.1464},
            {"春熙路", "四川省成都市锦江区", "春熙路步行街", 30.6559, 104.0808},
            {"宽窄巷子", "四川省成都市青羊区", "长顺上街", 30.6697, 104.0557},
            {"西安钟楼", "陕西省西安市碑林区", "东大街与西大街交汇处", 34.2610, 108.9474},
            {"大雁塔", "陕西省西安市雁塔区", "雁塔路", 34.2192, 108.9644},
            {"秦始皇兵马俑博物馆", "陕西省西安市临潼区", "秦陵北路", 34.3853, 109.2785},
            {"夫子庙", "江苏省南京市秦淮区", "贡院街152号", 32.0208, 118.7889},
            {"中山陵", "江苏省南京市玄武区", "石象路7号", 32.0633, 118.8483},
            {"拙政园", "江苏省苏州市姑苏区", "东北街178号", 31.3244, 120.6278},
            {"黄鹤楼", "湖北省武汉市武昌区", "蛇山西山坡特1号", 30.5447, 114.3025},
            {"解放碑", "重庆市渝中区", "民族路", 29.5573, 106.5771},
            {"洪崖洞", "重庆市渝中区", "嘉陵江滨江路88号", 29.5628, 106.5790},
            {"鼓浪屿", "福建省厦门市思明区", "鼓浪屿", 24.4475, 118.0672},
            {"栈桥", "山东省青岛市市南区", "太平路12号", 36.0611, 120.3175},
            {"天津之眼", "天津市红桥区", "三岔河口永乐桥", 39.1534, 117.1806},
    };

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final InputtipsListener l = listener;
        if (l == null) return;
        final List<Tip> tips = search(query);
        new Handler(Looper.getMainLooper()).post(() -> l.onGetInputtips(tips, 1000));
    }

    private static List<Tip> search(InputtipsQuery query) {
        List<Tip> out = new ArrayList<>();
        String kw = query.getKeyword() == null ? "" : query.getKeyword().trim();
        if (kw.isEmpty()) return out;
        String city = query.getCity() == null ? "" : query.getCity().trim();
        for (Object[] p : PLACES) {
            Tip tip = new Tip((String) p[0], (String) p[1], (String) p[2],
                    new LatLonPoint((Double) p[3], (Double) p[4]));
            if (query.getCityLimit() && !city.isEmpty() && !tip.district.contains(city)) continue;
            if (tip.getName().contains(kw) || tip.district.contains(kw) || tip.getAddress().contains(kw)
                    || kw.contains(tip.getName())) {
                out.add(tip);
            }
        }
        return out;
    }
}
