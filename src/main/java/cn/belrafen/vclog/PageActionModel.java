/*
 * Supplies fixed String codes, each held by a field of a nested interface inside PageActionModel,
 * which declares no fields or methods of its own. Apart from the four NAME fields, every value
 * spells its own field name, so a code read back as text leads straight to its field. The
 * PageLetterX<n>ButtonName groups sit beside PageLetterXPageName, whose X<n> values form a
 * separate set of page codes. X35, X36, X81 and X105 to X112 have button groups but no X<n> entry
 * there. The groups share no mutable state and need no call order, because every field is final
 * and is only read.
 */
package cn.belrafen.vclog;

/**
 * A nested interface is implicitly static, so each group is reached as PageActionModel.Group.FIELD
 * without an instance. The class keeps Java's default public constructor, but an instance carries
 * nothing.
 */
public class PageActionModel {

    /**
     * Interface fields are implicitly public, static and final, and a String literal initializer
     * makes each one a compile-time constant. javac copies that text into every class that reads
     * it, so after a value changes, each reader must be recompiled or it keeps the old string.
     */
    public interface PAY_SUCCESS{
        String ZA18 = "ZA18";//扫码支付成功
    }
    /**
     * NewPlayer runs from BC1 to BC16 with no gaps, so a code such as BC17 matches none of its
     * fields.
     */
    public interface NewPlayer{
        /**
         * BC1 is a prefix of BC10 through BC16, so a startsWith("BC1") test would also accept
         * those seven other codes. Only equals picks out BC1 alone, and the same holds for every
         * family here that has two-digit numbers.
         */
        String BC1 = "BC1";
        String BC2 = "BC2";
        String BC3 = "BC3";
        String BC4 = "BC4";
        String BC5 = "BC5";
        String BC6 = "BC6";
        String BC7 = "BC7";
        String BC8 = "BC8";
        String BC9 = "BC9";
        String BC10 = "BC10";
        String BC11 = "BC11";
        String BC12 = "BC12";
        String BC13 = "BC13";
        String BC14 = "BC14";
        String BC15 = "BC15";
        String BC16 = "BC16";
    }
    /**
     * The four SP codes differ only in their last digit, and each has its own comment describing a
     * separate splash outcome. A reader has to compare the full string to tell them apart.
     */
    public interface Splash{
        String SP1 = "SP1";//点击跳过广告
        String SP2 = "SP2";//点击广告，进入我的剧场
        String SP3 = "SP3";//点击广告，进入影片播放详情页
        String SP4 = "SP4";//点击广告，进入活动落地页面
    }
    /**
     * The BD codes are numbered in the order of the steps their comments describe, from entering
     * to submitting. Nothing in these constants enforces that order, because the values are plain
     * strings.
     */
    public interface PumpkinTop{
        String BD1 = "BD1";//进入南瓜投屏
        String BD2 = "BD2";//展示南瓜投屏新手指引
        String BD3 = "BD3";//展示南瓜投屏新手指引页中我的南瓜推荐度指标情况
        String BD4 = "BD4";//选择用户所在的楼座，输入当前所在位置的号码
        String BD5 = "BD5";//点击"提交" 生成投屏码
    }
    /**
     * The digit in each ZJ code is one lower than the icon number in its comment: ZJ1 goes with
     * icon 2 and ZJ8 with icon 9. Parsing the digit as an icon index would therefore be off by
     * one, and the mapping has to go field by field.
     */
    public interface ShortCut{
        String ZJ1 = "ZJ1";//点击桌面快捷图标2
        String ZJ2 = "ZJ2";//点击桌面快捷图标3
        String ZJ3 = "ZJ3";//点击桌面快捷图标4
        String ZJ4 = "ZJ4";//点击桌面快捷图标5
        String ZJ5 = "ZJ5";//点击桌面快捷图标6
        String ZJ6 = "ZJ6";//点击桌面快捷图标7
        String ZJ7 = "ZJ7";//点击桌面快捷图标8
        String ZJ8 = "ZJ8";//点击桌面快捷图标9
    }

    /**
     * The HdrPlay run has no B109: it goes B108, then B110 through B130. B109 matches nothing
     * here. These B1xx codes share the letter B with B0 to B89 in PageLetterX27ButtonName but do
     * not collide, because that group stops at B89 and this one starts at B108.
     */
    public interface HdrPlay{
        String B108 = "B108";//字幕一级菜单
        String B110 = "B110";//播放进度条
        String B111 = "B111";//播放/暂停
        String B112 = "B112";//倍速
        String B113 = "B113";//音轨
        String B114 = "B114";//切换版本
        String B115 = "B115";//新增切集标识，右上角切集弹窗
        String B116 = "B116";//关闭，事件
        String B117 = "B117";//前进按钮
        String B118 = "B118";//后退按钮
        String B119 = "B119";//下一集
        String B120 = "B120";//跳过片头
        String B121 = "B121";//跳过片尾
        String B122 = "B122";//结束 选择推荐
        String B123 = "B123";//结束选择下一集
        String B124 = "B124";//区间循环
        String B125 = "B125";//自定义循环按钮

        /**
         * B126 through B130 continue the same run with no gap, and nothing shown states their
         * meaning.
         */
        String B126 = "B126";
        String B127 = "B127";
        String B128 = "B128";
        String B129 = "B129";
        String B130 = "B130";

    }

    /**
     * QA3 to QA9 give seven category-tab slots, according to the comment on QA2. A screen that
     * shows an eighth category tab has no code in this group.
     */
    public interface PageLetterX111ButtonName {
        String QA1 = "QA1";//选择首页 Tab
        String QA2 = "QA2";//选择热门榜 Tab 【QA3-QA9为分类Tab】
        String QA3 = "QA3";//选择分类Tab1
        String QA4 = "QA4";//选择分类Tab2
        String QA5 = "QA5";//选择分类Tab3
        String QA6 = "QA6";//选择分类Tab4
        String QA7 = "QA7";//选择分类Tab5
        String QA8 = "QA8";//选择分类Tab6
        String QA9 = "QA9";//选择分类Tab7
    }

    /**
     * 展映广场
     */
    public interface PageLetterX50ButtonName{
        /**
         * The interface number matches PageLetterXPageName.X50, whose comment names the same screen. The
         * same holds for X100 and X103.
         */
        String XY3 = "XY3";//点击播放按钮
        /**
         * The group holds only XY3, XY9 and XY12, so any other XY number matches none of its
         * fields.
         */
        String XY9 = "XY9";//三个短视频TAB
        String XY12 = "XY12";//导航图标列表
    }

    /**
     * The XZ numbers are split across two groups with no overlap: XZ3 and XZ4 here, and XZ1 and
     * XZ2 in PageLetterX99ButtonName. An XZ value alone is enough to tell which of the two groups
     * it belongs to.
     */
    public interface PageLetterX100ButtonName{
        String XZ3 = "XZ3";//精彩活动列表
        String XZ4 = "XZ4";//活动banner
    }

    public interface PageLetterX99ButtonName{
        String XZ1 = "XZ1";
        String XZ2 = "XZ2";
    }

    /**
     * BS numbering continues from PageLetterX97ButtonName, which holds BS1 to BS8. BS9 to BS13
     * here never repeat a value from that group.
     */
    public interface PageLetterX98ButtonName{
        String BS9 = "BS9";
        String BS10 = "BS10";
        String BS11 = "BS11";
        String BS12 = "BS12";
        String BS13 = "BS13";
    }

    public interface PageLetterX97ButtonName{
        String BS1 = "BS1";
        String BS2 = "BS2";
        String BS3 = "BS3";
        String BS4 = "BS4";
        String BS5 = "BS5";
        String BS6 = "BS6";
        String BS7 = "BS7";
        String BS8 = "BS8";
    }

    public interface PageLetterX93ButtonName{
        /**
         * AQ2 is the only AQ code in the file.
         */
        String AQ2 = "AQ2";
    }

    public interface PageLetterX91ButtonName{
        String QCN18 = "QCN18";
    }

    public interface PageLetterX90ButtonName{
        /**
         * The QCN family is split over six groups: 1–2 in X85, 3–5 and 27–28 in X86, 6–12 in X87,
         * 13–15 in X89, 17 in X90 and 18 here. QCN16 and QCN19 to QCN26 have no field anywhere.
         */
        String QCN17 = "QCN17";
    }

    public interface PageLetterX89ButtonName{
        String QCN13 = "QCN13";
        String QCN14 = "QCN14";
        String QCN15 = "QCN15";
    }

    public interface PageLetterX87ButtonName{
        String QCN6 = "QCN6";
        String QCN7 = "QCN7";
        String QCN8 = "QCN8";
        String QCN9 = "QCN9";
        String QCN10 = "QCN10";
        String QCN11 = "QCN11";
        String QCN12 = "QCN12";
    }

    public interface PageLetterX86ButtonName{
        String QCN3 = "QCN3";
        String QCN4 = "QCN4";
        String QCN5 = "QCN5";
        /**
         * QCN27 and QCN28 sit with QCN3 to QCN5 rather than after QCN18. Grouping follows the
         * interface a code belongs to, not its number.
         */
        String QCN27 = "QCN27";
        String QCN28 = "QCN28";
    }

    public interface PageLetterX85ButtonName{
        String QCN1 = "QCN1";
        String QCN2 = "QCN2";
    }

    public interface PageLetterX81ButtonName{
        /**
         * M20 continues M0 to M19 from PageLetterX29ButtonName, so M codes stay unique across the
         * two groups.
         */
        String M20 = "M20";
    }

    public interface PageLetterX67ButtonName{
        /**
         * JC1 to JC4 are the only JC codes. This group's number, 67, also appears as X67 in
         * PageLetterXPageName.
         */
        String JC1 = "JC1";
        String JC2 = "JC2";
        String JC3 = "JC3";
        String JC4 = "JC4";
    }

    public interface PageLetterX41ButtonName{
        /**
         * RD1 to RD3 belong to group 41, which matches the X41 entry in PageLetterXPageName.
         */
        String RD1 = "RD1";
        String RD2 = "RD2";
        String RD3 = "RD3";
    }

    public interface PageLetterX36ButtonName{
        String ND9 = "ND9";
    }

    public interface PageLetterX35ButtonName{
        /**
         * The ND family is spread over three groups: ND3–ND6 in X27, ND7–ND8 here and ND9 in X36.
         * ND0 to ND2 have no field.
         */
        String ND7 = "ND7";
        String ND8 = "ND8";
    }

    public interface PageLetterX34ButtonName{
        /**
         * This group starts at zero and holds fifteen codes, RE0 to RE14, with no gaps.
         */
        String RE0 = "RE0";
        String RE1 = "RE1";
        String RE2 = "RE2";
        String RE3 = "RE3";
        String RE4 = "RE4";
        String RE5 = "RE5";
        String RE6 = "RE6";
        String RE7 = "RE7";
        String RE8 = "RE8";
        String RE9 = "RE9";
        String RE10 = "RE10";
        String RE11 = "RE11";
        String RE12 = "RE12";
        String RE13 = "RE13";
        String RE14 = "RE14";
    }

    public interface PageLetterX29ButtonName{
        /**
         * M0 to M19 are twenty consecutive codes, and the family continues with M20 in a separate
         * group.
         */
        String M0 = "M0";
        String M1 = "M1";
        String M2 = "M2";
        String M3 = "M3";
        String M4 = "M4";
        String M5 = "M5";
        String M6 = "M6";
        String M7 = "M7";
        String M8 = "M8";
        String M9 = "M9";
        String M10 = "M10";
        String M11 = "M11";
        String M12 = "M12";
        String M13 = "M13";
        String M14 = "M14";
        String M15 = "M15";
        String M16 = "M16";
        String M17 = "M17";
        String M18 = "M18";
        String M19 = "M19";
    }

    /**
     * 最新上映
     */
    public interface PageLetterX103ButtonName{
        /**
         * The NG numbers are sparse: 1, 2, 3, 5, 6 and 17. NG4 and NG7 to NG16 have no field, and
         * declaration order does not follow the numbers.
         */
        String NG1 = "NG1";//广告列表
        String NG17 = "NG17";//广告支付成功图片展示
        String NG2 = "NG2";//已租TAB
        String NG3 = "NG3";//支付完成列表
        String NG5 = "NG5";//点击二维码支付按钮
        String NG6 = "NG6";//添加追看电影
    }

    public interface PageLetterX105ButtonName{
        /**
         * ZB has fields for 1, 3–8, 11 and 14, so ZB2, ZB9, ZB10, ZB12 and ZB13 match nothing.
         */
        String ZB1 = "ZB1";//片单影片列表
        String ZB11 = "ZB11";//页签分类
        String ZB14 = "ZB14";//全部页签
        String ZB3 = "ZB3";//重看
        String ZB4 = "ZB4";//追看
        String ZB5 = "ZB5";//续播
        String ZB6 = "ZB6";//首页
        String ZB7 = "ZB7";//自建列表影片列表
        String ZB8 = "ZB8";//页签
    }

    /**
     * 长视频首页
     */
    public interface PageLetterX109ButtonName{
        /**
         * Every number from FYU1 to FYU50 has exactly one field, even though FYU26 is declared
         * first and FYU16 near the end. In an interface of constants, declaration order carries no
         * meaning for their values.
         */
        String FYU26 = "FYU26";//综艺入口
        String FYU1 = "FYU1";//全部历史播放影片记录
        String FYU2 = "FYU2";//点击Tab，进入继续播放页面
        String FYU3 = "FYU3";//点击Tab，进入追看\随看页面
        String FYU4 = "FYU4";//点击Tab，前往在线外商影片搜索·
        String FYU5 = "FYU5";//点击电影海报进入详情页
        String FYU6 = "FYU6";//点击删除影片列表按钮
        String FYU7 = "FYU7";//已经选中影片列表
        String FYU8 = "FYU8";//删除已经选中影片
        String FYU9 = "FYU9";//未选中的，点击"全选"按钮
        String FYU10 = "FYU10";//点击已选中的影片，选中影片列表就删除影片
        String FYU11 = "FYU11";//点击"删除"删除按钮
        String FYU12 = "FYU12";//点击"取消"按钮
        String FYU13 = "FYU13";//返回按钮
        String FYU14 = "FYU14";//点击右边的字母栏，请根据点击的字母，推荐影片
        String FYU15 = "FYU15";//点击Tab，前往推荐电影
        String FYU17 = "FYU17";//点击Tab，前往影片分类列表
        String FYU18 = "FYU18";
        String FYU19 = "FYU19";
        String FYU20 = "FYU20";
        String FYU21 = "FYU21";
        String FYU22 = "FYU22";
        String FYU23 = "FYU23";
        String FYU24 = "FYU24";
        String FYU25 = "FYU25";//电影排行榜
        String FYU27 = "FYU27";//电影排行榜榜单数量
        String FYU28 = "FYU28";
        String FYU29 = "FYU29";//推荐电影列表，横向滑动前往
        String FYU30 = "FYU30";//片单列表按钮
        String FYU31 = "FYU31";//最新上映按钮
        String FYU32 = "FYU32";//展映广场按钮
        String FYU33 = "FYU33";//幕后花絮
        String FYU34 = "FYU34";//电影排行榜右边的按钮，进入片单详情页·
        String FYU35 = "FYU35";//预告片资料
        String FYU36 = "FYU36";//点击右边的字母栏输入法，进入电影搜索页面
        String FYU37 = "FYU37";//点击搜索左边图标，进入电影搜索页面
        /**
         * FYU16 fills the one gap left between FYU15 and FYU17 above.
         */
        String FYU16 = "FYU16";
        String FYU38 = "FYU38";
        String FYU39 = "FYU39";
        String FYU40 = "FYU40";
        String FYU41 = "FYU41";
        String FYU42 = "FYU42";
        String FYU43 = "FYU43";
        String FYU44 = "FYU44";
        String FYU45 = "FYU45";
        String FYU46 = "FYU46";
        String FYU47 = "FYU47";
        String FYU48 = "FYU48";
        String FYU49 = "FYU49";
        String FYU50 = "FYU50";

    }


    /**
     * vip页面
     */
    public interface PageLetterX110ButtonName{
        /**
         * B0010 and B007 keep their leading zeros, so they are different strings from B10 and B7
         * in PageLetterX27ButtonName and never equal them.
         */
        String B0010 = "B0010";//推荐影片
        String B0011 = "B0011";//会员权益
        String B0012 = "B0012";//会员须知
        String B007 = "B007";//其他人数群组
        String B008 = "B008";//好友列表
        String B009 = "B009";//点击添加好友进入聊天室页面
    }

    public interface PageLetterX112ButtonName{
        /**
         * The FYY numbers start at 86 and skip from 90 to 96, so FYY91 to FYY95 match nothing in
         * this group.
         */
        String FYY86 = "FYY86";//点击退出机顶盒，退出机顶盒应用
        String FYY87 = "FYY87";//点击重启，重启机顶盒
        String FYY88 = "FYY88";//点击三联易点播详情页，直接跳转至对应的详情页
        String FYY89 = "FYY89";//点击升级，系统直接升级
        String FYY90 = "FYY90";//点击cdn城市列表，cdn列表消失，并显示该城市的cdn信息
        String FYY96 = "FYY96";//点击升级，系统升级到下一个版本，不再弹窗
        String FYY97 = "FYY97";//点击取消，提示弹窗消失
    }

    public interface JoinInProjectionHall{
        /**
         * YF1 and YF2 are the only YF codes.
         */
        String YF1 = "YF1";//点击关闭按钮，关闭文字输入框
        String YF2 = "YF2";//点击加入直播按钮
    }

    /**
     * 私人首播
     */
    public interface PrivateLive{
        /**
         * Each number from FY1 to FY79 has exactly one field, scattered out of numeric order. Java
         * rejects a repeated field name within one interface, so redeclaring an existing code
         * fails to compile. A repeated value under a new name would compile without complaint.
         */
        String   FY26 = "FY26";//点击聊天框，退出当前版面
        String   FY21 = "FY21";//点击放大图标，进入全屏模式
        String   FY22 = "FY22";//点击缩小图标，退出全屏模式
        String   FY28 = "FY28";//点击播放暂停按钮，影片进入暂停播放
        String   FY10 = "FY10";//返回按钮
        String   FY12 = "FY12";//搜索历史
        String   FY13 = "FY13";//清除历史
        String   FY23 = "FY23";//放大搜索界面的图标
        String   FY24 = "FY24";//点击缩小图标，退出搜索界面览模式
        String   FY25 = "FY25";//键盘区域
        String   FY11 = "FY11";//影片沙发模式，影片详情
        String   FY3 = "FY3";//点击分享按钮
        String   FY4 = "FY4";//点击分享影片专属二维码
        String   FY5 = "FY5";//点击微信分享按钮
        String   FY6 = "FY6";//点击QQ分享按钮
        String   FY8 = "FY8";//点击搜索按钮
        String   FY9 = "FY9";//点击影片CP详情
        String   FY27 = "FY27";
        String   FY14 = "FY14";//点击订阅按钮，完成电影订阅
        String   FY15 = "FY15";//影片大海报，点击进入播放状态
        String   FY29 = "FY29";//放大图标，弹出当前直播版面的画面跟软件调用的聊天输入框和键盘
        String   FY18 = "FY18";//点击设置按钮，进入设置页面

        String   FY36 = "FY36";
        String   FY69 = "FY69";
        String   FY52 = "FY52";
        String   FY53 = "FY53";
        String   FY17 = "FY17";
        String   FY34 = "FY34";
        String   FY35 = "FY35";
        String   FY39 = "FY39";

        String   FY43 = "FY43";
        String   FY44 = "FY44";

        String   FY49  = "FY49";
        String   FY50  = "FY50";
        String   FY51  = "FY51";

        String   FY45  = "FY45";
        String   FY58  = "FY58";
        String   FY48  = "FY48";
        String   FY60  = "FY60";
        String   FY61  = "FY61";
        String   FY67  = "FY67";
        String   FY68  = "FY68";
        String   FY65  = "FY65";
        String   FY54 = "FY54";
        String   FY56 = "FY56";
        String   FY62 = "FY62";
        String   FY63  = "FY63";
        String   FY46  = "FY46";
        String   FY47  = "FY47";
        String   FY19  = "FY19";
        String   FY71  = "FY71";
        String   FY72  = "FY72";
        String   FY73  = "FY73";
        String   FY74  = "FY74";
        String   FY75  = "FY75";
        String   FY76  = "FY76";
        String   FY77 = "FY77";
        String   FY78  = "FY78";
        String   FY79  = "FY79";
        String   FY59  = "FY59";
        String   FY66  = "FY66";

        String   FY1  = "FY1";
        String   FY2  = "FY2";
        String   FY30  = "FY30";
        String   FY32  = "FY32";
        String   FY31  = "FY31";
        String   FY33  = "FY33";
        String   FY7  = "FY7";
        String   FY37  = "FY37";
        String   FY38  = "FY38";
        String   FY64  = "FY64";
        String   FY41  = "FY41";
        String   FY42  = "FY42";
        String   FY57  = "FY57";
        String   FY40  = "FY40";
        String   FY70  = "FY70";
        String   FY16  = "FY16";

        String  FY20   = "FY20";

        String  FY55 = "FY55";


    }

    public interface PrivateLiveChat{
        /**
         * FYT codes share the FY prefix with PrivateLive, and FYU and FYY share it too. A
         * startsWith("FY") check therefore matches four families, and only a full equals keeps
         * FYT1 apart from FY1.
         */
        String   FYT1  = "FYT1";
        String   FYT2  = "FYT2";
        String   FYT3  = "FYT3";
        String   FYT4  = "FYT4";
        String   FYT5  = "FYT5";
        String   FYT6  = "FYT6";
        String   FYT7  = "FYT7";
        String   FYT8  = "FYT8";
        String   FYT9  = "FYT9";

    }

    /**
     * 影片播放详情页
     */
    public interface MovieDetail{
        /**
         * The BBC run begins at BBC5, so BBC1 to BBC4 have no field.
         */
        String BBC5 = "BBC5";//点击进入影片介绍页面
        String BBC6 = "BBC6";//点击订阅影片上映信息
        String BBC7 = "BBC7";//点击预告片按钮，播放预告片
        String BBC8 = "BBC8";//点击观影评论按钮，前往观影评论页面
        String BBC9 = "BBC9";//点击看过影片的人按钮，前往看过此片列表页面
        String BBC10 = "BBC10";//点击“观影评论入口”，前往观影评论页面

    }

    public interface ChoiceMovie{
        /**
         * ZY1 to ZY16 are consecutive. The last six carry no comment, so their meaning is not
         * stated.
         */
        String ZY1 = "ZY1";//收藏按钮
        String ZY2 = "ZY2";//加速播放按钮
        String ZY3 = "ZY3";//播放暂停按钮
        String ZY4 = "ZY4";//进入连续播放按钮
        String ZY5 = "ZY5";//选择搜索弹幕按钮
        String ZY6 = "ZY6";//快退或着上一个影片按钮
        String ZY7 = "ZY7";//快进或者是下一个影片按钮
        String ZY8 = "ZY8";//进入伴侣摇控器按钮·
        String ZY9 = "ZY9";//点击下载按钮·
        String ZY10 = "ZY10";//点击发射短信按钮
        String ZY11 = "ZY11";
        String ZY12 = "ZY12";
        String ZY13 = "ZY13";
        String ZY14 = "ZY14";
        String ZY15 = "ZY15";
        String ZY16 = "ZY16";
    }

    public interface PageLetterX108ButtonName{
        /**
         * YU1 to YU20 are consecutive, with no gaps.
         */
        String YU1 = "YU1";//点击搜索或电影支持“电影名字+上映时间”模糊
        String YU2 = "YU2";//点击‘筛选’，按已上映\未上映来筛选。点已上映是展示按照上映时间近-远的顺序排列已上映的影片列表
        String YU3 = "YU3";//点未上映是展示按照上映时间近-远的顺序排列未上映的影片列表
        String YU4 = "YU4";//点击‘排序’，根据推荐指标及上映时间对电影进行排序
        String YU5 = "YU5";//进入片单详情页
        String YU6 = "YU6";//点击‘编辑’，可多选电影进行删除
        String YU7 = "YU7";//选择影片，点击删除按钮
        String YU8 = "YU8";//全选影片删除按钮
        String YU9 = "YU9";//是否删除影片 ，点击取消按钮
        String YU10 = "YU10";//是否删除影片 ，点击确认删除影片按钮
        String YU11 = "YU11";//区分推荐指标与未推荐指标
        String YU12 = "YU12";//点击TAB，切换片单
        String YU13 = "YU13";//点击‘排序’，按上映时间从近-远的方式对电影进行排序显示;
        String YU14 = "YU14";//点击‘进入elimTV’，进入长视频
        String YU15 = "YU15";//点击”自建列表“判断是否为自建列表，若是，进入编辑模式删除
        String YU16 = "YU16";//电影支持“电影名字+上映时间”模糊
        String YU17 = "YU17";//点击筛选，按已上映\未上映来筛选
        String YU18 = "YU18";
        String YU19 = "YU19";//删除影片片单——后台接口
        String YU20 = "YU20";
    }

    public interface PageLetterX107ButtonName{
        /**
         * ZF1 to ZF10 are all present; ZF10 is declared right after ZF1 but is its own value.
         */
        String ZF1 = "ZF1";//点击影片，前往影片详情页
        String ZF10 = "ZF10";//自动归为
        String ZF2 = "ZF2";
        String ZF3 = "ZF3";
        String ZF4 = "ZF4";
        String ZF5 = "ZF5";
        String ZF6 = "ZF6";
        String ZF7  = "ZF7";
        String ZF8  = "ZF8";
        String ZF9  = "ZF9";
    }

    public interface PageLetterX106ButtonName{
        /**
         * ZD1 to ZD12 are consecutive and have no comments.
         */
        String ZD1 = "ZD1";
        String ZD2 = "ZD2";
        String ZD3 = "ZD3";
        String ZD4 = "ZD4";
        String ZD5 = "ZD5";
        String ZD6 = "ZD6";
        String ZD7 = "ZD7";
        String ZD8 = "ZD8";
        String ZD9 = "ZD9";
        String ZD10 = "ZD10";
        String ZD11 = "ZD11";
        String ZD12 = "ZD12";
    }

    public interface PageLetterX28ButtonName{
        /**
         * N0 is the only N code in the file.
         */
        String   N0  = "N0";
    }

    public interface PageLetterX26ButtonName{
        /**
         * Y0 and Y1 here have the same values as Y0 and Y1 in PageLetterX16ButtonName. The string
         * alone cannot show which of the two groups produced it, and one switch cannot list both
         * constants, because duplicate case labels do not compile.
         */
        String   Y0  = "Y0";
        String   Y1  = "Y1";

    }

    public interface PageLetterX27ButtonName{
        /**
         * B0 to B51 are consecutive, then the run jumps to B71–B78 and B89. B52 to B70 and B79 to
         * B88 match nothing in this group.
         */
        String   B0  = "B0";
        String   B1  = "B1";
        String   B2  = "B2";
        String   B3  = "B3";
        String   B4  = "B4";
        String   B5  = "B5";
        String   B6  = "B6";
        String   B7  = "B7";
        String   B8  = "B8";
        String   B9  = "B9";

        String   B10  = "B10";
        String   B11  = "B11";
        String   B12  = "B12";
        String   B13  = "B13";
        String   B14  = "B14";
        String   B15  = "B15";
        String   B16  = "B16";
        String   B17  = "B17";
        String   B18  = "B18";
        String   B19  = "B19";

        String   B20  = "B20";
        String   B21  = "B21";
        String   B22  = "B22";
        String   B23  = "B23";
        String   B24  = "B24";
        String   B25  = "B25";
        String   B26  = "B26";
        String   B27  = "B27";
        String   B28  = "B28";
        String   B29  = "B29";

        String   B30  = "B30";
        String   B31  = "B31";
        String   B32  = "B32";
        String   B33  = "B33";
        String   B34  = "B34";
        String   B35  = "B35";
        String   B36  = "B36";
        String   B37  = "B37";
        String   B38  = "B38";
        String   B39  = "B39";

        String   B40  = "B40";
        String   B41  = "B41";
        String   B42  = "B42";
        String   B43  = "B43";
        String   B44  = "B44";
        String   B45  = "B45";
        String   B46  = "B46";
        String   B47  = "B47";
        String   B48  = "B48";
        String   B49  = "B49";

        String   B50  = "B50";
        String   B51  = "B51";

        String   B71  = "B71";
        String   B72  = "B72";
        String   B73  = "B73";
        String   B74  = "B74";
        String   B75  = "B75";
        String   B76  = "B76";
        String   B77  = "B77";
        String   B78  = "B78";
        String   B89  = "B89";
        /**
         * NAME is "X9", which equals PageLetterXPageName.X9. The same NAME with the same value appears in
         * PageLetterX20, X10 and X9, so it never separates these four groups.
         */
        String NAME = "X9";
        /**
         * The ND codes in this group continue in PageLetterX35ButtonName and
         * PageLetterX36ButtonName.
         */
        String   ND3  = "ND3";
        String   ND4  = "ND4";
        String   ND5  = "ND5";
        String   ND6  = "ND6";
    }

    /**
     * XX自选列表
     */
    public interface PageLetterX25ButtonName{
        /**
         * A0 to A22 all have fields, with A6 declared at the end of the group. After that, only
         * A27–A30, A52 and A58 exist, so A23 to A26 match nothing.
         */
        String   A0  = "A0";
        String   A1  = "A1";
        String   A2  = "A2";
        String   A3  = "A3";
        String   A4  = "A4";
        String   A5  = "A5";
        String   A7  = "A7";
        String   A8  = "A8";
        String   A9  = "A9";

        String   A10  = "A10";
        String   A11  = "A11";
        String   A12  = "A12";
        String   A13  = "A13";
        String   A14  = "A14";
        String   A15  = "A15";
        String   A16  = "A16";
        String   A17  = "A17";

        String   A18  = "A18";
        String   A19  = "A19";

        String   A20  = "A20";

        String   A21  = "A21";
        String   A22  = "A22";
        String   A52  = "A52";
        String   A58  = "A58";

        String   A27  = "A27";
        String   A28  = "A28";
        String   A29  = "A29";
        String   A30  = "A30";
        String   A6  = "A6";


    }

    /**
     * 长视频观影评论页面
     */
    public interface PageLetterX24ButtonName{
        /**
         * J0 to J10 are all present, with J4 declared after J9.
         */
        String J0  = "J0";//点击查看全部评论，进入全部评论页面
        String J1  = "J1";//点击分享评论
        String J2  = "J2";//用户点赞评论
        String J3  = "J3";//点击查看全部评论
        String J6  = "J6";//点击播放或暂停按钮，影片进入暂停播放
        String J7  = "J7";//点击进度条，定义影片播放进度
        String J8  = "J8";//点击放大图标，进入全屏模式.（注：全屏点击屏幕显示交互按钮）
        String J9  = "J9";
        String J4  = "J4";//点击缩小图标，退出全屏模式
        String J5  = "J5";
        String J10  = "J10";

    }

    public interface PageLetterX23ButtonName{
        /**
         * S0 to S10 here have the same values as S0 to S9 in PageLetterX21ButtonName, apart from
         * S10, which only this group has. For a shared value, the string alone cannot say which of
         * the two groups produced it.
         */
        String S0  = "S0";
        String S1  = "S1";
        String S2  = "S2";
        String S3  = "S3";
        String S4  = "S4";
        String S5  = "S5";
        String S6  = "S6";
        String S7  = "S7";
        String S8  = "S8";
        String S9  = "S9";
        String S10  = "S10";
    }

    public interface PageLetterX21ButtonName{
        /**
         * This group adds S12–S14, S17, SZ01 and SZ02. No group defines S11, S15 or S16.
         */
        String S0  = "S0";
        String S1  = "S1";
        String S2  = "S2";
        String S3  = "S3";
        String S4  = "S4";
        String S5  = "S5";
        String S6  = "S6";
        String S7  = "S7";
        String S8  = "S8";
        String S9  = "S9";
        String S12  = "S12";
        String S13  = "S13";
        String S14  = "S14";
        String S17  = "S17";
        String SZ01  = "SZ01";
        String SZ02  = "SZ02";
    }

    public interface PageLetterX20ButtonName{
        /**
         * All four NAME fields hold the same constant, "X9". A switch may contain only one case
         * label with that value, so the groups cannot be told apart through NAME.
         */
        String NAME = "X9";
        /**
         * The P codes here start at P18, above P0–P4 in PageLetterX19ButtonName, so the two groups
         * never share a value.
         */
        String P18  = "P18";
        String P31  = "P31";
        String P39  = "P39";
        String P40  = "P40";
        String P41  = "P41";
        String P42  = "P42";
        String P43  = "P43";
        String P44  = "P44";
        String P45  = "P45";
        String P46  = "P46";
        String P47  = "P47";
        String P48  = "P48";
        String P49  = "P49";
        String P57  = "P57";
    }

    public interface PageLetterX19ButtonName{
        /**
         * P0 to P4 are the whole group, and they never overlap the P18-and-above codes in
         * PageLetterX20ButtonName.
         */
        String P0  = "P0";
        String P1  = "P1";
        String P2  = "P2";
        String P3  = "P3";
        String P4  = "P4";
    }

    public interface PageLetterX18ButtonName{
        /**
         * Z0 to Z5 are consecutive and are the only Z codes.
         */
        String Z0  = "Z0";
        String Z1  = "Z1";
        String Z2  = "Z2";
        String Z3  = "Z3";
        String Z4  = "Z4";
        String Z5  = "Z5";
    }

    public interface PageLetterX17ButtonName{
        /**
         * T0 to T5 are consecutive and are the only T codes.
         */
        String   T0  = "T0";
        String   T1  = "T1";
        String   T2  = "T2";
        String   T3  = "T3";
        String   T4  = "T4";
        String   T5  = "T5";

    }

    public interface PageLetterX16ButtonName{
        /**
         * Y0 and Y1 here have the same values as in PageLetterX26ButtonName, while Y2 to Y5 appear
         * only in this group.
         */
        String   Y0  = "Y0";
        String   Y1  = "Y1";
        String   Y2  = "Y2";
        String   Y3  = "Y3";
        String   Y4  = "Y4";
        String   Y5  = "Y5";

    }
    /**
     * 使用指南页面
     */
    public interface PageLetterX15ButtonName{
        /**
         * K0 and K1 are the only K codes.
         */
        String  K0      = "K0";//点击故障解决后退按钮，回到使用指南首页
        String  K1      = "K1";//跳转至长视频机顶盒检测页面

    }
    /**
     * 我的直播页面
     */
    public interface PageLetterX14ButtonName{
        /**
         * R0 to R15 are sixteen consecutive codes.
         */
        String R0  = "R0";
        String R1  = "R1";
        String R2  = "R2";
        String R3  = "R3";
        String R4  = "R4";
        String R5  = "R5";
        String R6  = "R6";
        String R7  = "R7";
        String R8  = "R8";
        String R9  = "R9";
        String R10  = "R10";
        String R11  = "R11";
        String R12  = "R12";
        String R13  = "R13";
        String R14  = "R14";
        String R15  = "R15";
    }
    /**
     * FVIP会员升级——恭喜升级成功
     */
    public interface PageLetterX13ButtonName{
        /**
         * W0 is the group's only field.
         */
        String W0  = "W0";
    }

    /**
     * 拍电影拍电影选择影视影片页面
     */
    public interface PageLetterX12ButtonName{
        /**
         * D0 to D9 are consecutive.
         */
        String D0  = "D0";
        String D1  = "D1";
        String D2  = "D2";
        String D3  = "D3";
        String D4  = "D4";
        String D5  = "D5";
        String D6  = "D6";
        String D7  = "D7";
        String D8  = "D8";
        String D9  = "D9";
    }
    public interface PageLetterX11ButtonName{
        /**
         * U0 to U13 all have fields, with U10 declared after U13, followed by U15, U16 and U20.
         * U14 and U17 to U19 match nothing.
         */
        String U0  = "U0";
        String U1  = "U1";
        String U2  = "U2";
        String U3  = "U3";
        String U4  = "U4";
        String U5  = "U5";
        String U6  = "U6";
        String U7  = "U7";
        String U8  = "U8";
        String U9  = "U9";
        String U11  = "U11";
        String U12  = "U12";
        String U13  = "U13";
        String U10  = "U10";
        String U15  = "U15";
        String U16  = "U16";
        String U20  = "U20";
    }

    /**
     * 个人资料
     */
    public interface PageLetterX10ButtonName{
        /**
         * NAME is "X9", matching PageLetterXPageName.X9 and the other NAME fields in this file.
         */
        String NAME = "X9";
        /**
         * V0 to V6 are consecutive, and each has its own comment.
         */
        String V0      = "V0";//点击"编辑"图标，个人信息进行编辑
        String V1      = "V1";//点击"编辑"图标，进入性别编辑
        String V2      = "V2";//点击头像，进行头像编辑
        String V3      = "V3";//点击返回按钮，活动评论点赞列表
        String V4      = "V4";//退出登录
        String V5      = "V5";//点击焦点评论，前往影片详情页
        String V6      = "V6";//点击焦点回复人，前往观影评论页面
    }

    public interface PageLetterX9ButtonName{
        /**
         * The F numbers cover 0–12, 14, 16, 17 and 19–21. F13, F15 and F18 have no field.
         */
        String F0  = "F0";
        String F1  = "F1";
        String F2  = "F2";
        String F3  = "F3";//帐号安全
        String F11  = "F11";
        String F12  = "F12";
        //个人积分
        String F4  = "F4";
        String F5  = "F5";
        String F6  = "F6";
        String F7  = "F7";
        String F8  = "F8";
        String F9  = "F9";
        String F10  = "F10";
        String F14  = "F14";//领取完成后的页面
        /**
         * NAME is the only field in this group whose value is a page code rather than a code from
         * the F family.
         */
        String NAME = "X9";//性别编辑页面
        String F19 = "F19";//性别编辑事件
        String F16 = "F16";//保存性别编辑事件
        String F20 = "F20";//保存个签编辑事件
        String F17 = "F17";//个签编辑事件
        String F21 = "F21";

    }
    /**
     * 我的hdr
     */
    public interface PageLetterX8ButtonName{
        /**
         * Q0 to Q14 are present, but Q15–Q17, Q19, Q20, Q24–Q28, Q30 and Q35 are not. S01 to S05
         * keep their leading zero, so they never equal S0 or S1 in PageLetterX23ButtonName or
         * PageLetterX21ButtonName.
         */
        String Q0    = "Q0";
        String Q1    = "Q1";
        String Q2    = "Q2";
        String S01    = "S01";//弹窗确认选择我的hdr
        String S02    = "S02";
        String S03    = "S03";
        String S04    = "S04";
        String S05    = "S05";
        //hdr商品详情
        String Q11    = "Q11";
        String Q12    = "Q12";
        String Q13    = "Q13";
        String Q14    = "Q14";
        String Q9    = "Q9";
        String Q10    = "Q10";
        String Q18    = "Q18";


        String Q21 = "Q21";//HDR商品列表
        String Q22 = "Q22";//HDR立即购买
        String Q23 = "Q23";//HDR购买

        //个人积分
        String Q3  = "Q3";
        String Q4  = "Q4";
        String Q5  = "Q5";
        String Q6  = "Q6";
        String Q7  = "Q7";
        String Q8  = "Q8";

        String Q29  = "Q29";//雷达动画页

        String Q32 = "Q32";//雷达。点击“HDR”标签，进入HDR入口区域
        String Q33 = "Q33";//雷达。点击“我的数据”标签，进入“我的数据”对应页面
        String Q34 = "Q34";//雷达。点击“游戏排名”标签，进入“游戏排名”对应页面
        String Q31 = "Q31";
        String Q36 = "Q36";//积分动画页面

        String Q37 = "Q37";//雷达动画页-确认
        String Q38 = "Q38";//HDR选择
        String Q39 = "Q39";//HDR-跳转-游戏页面
        String Q40 = "Q40";

        String Q41 = "Q41";//点击析玩，进入HDR详情页
        String Q42 = "Q42";
        String Q43 = "Q43";//点击交互区按键事件
        String Q44 = "Q44";//点击页面关闭事件
        String Q45 = "Q45";//雷达图-刷新
        String Q46 = "Q46";//游戏排名-点击进入游戏
        String Q47 = "Q47";//游戏排名-刷新
        String Q48 = "Q48";//游戏排名-敬请期待范围
        String Q49 = "Q49";//具体游戏玩法规则
        String Q50 = "Q50";//点击开始游戏

        String Q51 = "Q51";//游戏内点击交互
        String Q52 = "Q52";//游戏结果，查看排名
        String Q53 = "Q53";//游戏结果，取消充值
    }




    /**
     * 我的愿望
     */
    public interface PageLetterX7ButtonName{
        /**
         * G0 to G6 are consecutive.
         */
        String   G0  = "G0";
        String   G1  = "G1";
        String   G2  = "G2";
        String   G3  = "G3";
        String   G4  = "G4";
        String   G5  = "G5";
        String   G6  = "G6";
    }


    /**
     * forJ用户定位——定位成功
     */
    public interface PageLetterX5ButtonName{
        /**
         * C0 to C9 are consecutive, and PageLetterX4ButtonName continues the family with C10, C13
         * and C17, so no C value repeats across the two groups.
         */
        String C0  = "C0";
        String C1  = "C1";
        String C2  = "C2";
        String C3  = "C3";
        String C4  = "C4";
        String C5  = "C5";
        String C6  = "C6";
        String C7  = "C7";
        String C8  = "C8";
        String C9  = "C9";
    }

    /**
     * forJ用户enterTV——启动页
     */
    public interface PageLetterX4ButtonName{
        /**
         * C11, C12, C14 to C16 and anything past C17 have no field.
         */
        String C10  = "C10";
        String C13  = "C13";
        String C17  = "C17";
    }


    /**
     * 短视频首页
     */
    public interface PageLetterX3ButtonName{
        /**
         * Several H codes share leading text. H7 is a prefix of H71, H771 and H772, so a
         * startsWith("H7") test matches four codes. H28 to H34, H39, H40 and H43 have no field.
         */
        String    H1     = "H1";
        String    H2     = "H2";
        String    H3     = "H3";
        String    H4     = "H4";
        String    H5     = "H5";
        String    H6     = "H6";
        String    H7     = "H7";
        String    H71     = "H71";
        String    H8     = "H8";
        String    H9     = "H9";
        String    H10     = "H10";
        String    H11     = "H11";
        String    H12     = "H12";
        String    H13     = "H13";
        String    H14     = "H14";
        String    H15     = "H15";
        String    H16     = "H16";
        String    H17     = "H17";
        String    H18     = "H18";
        String    H19     = "H19";
        String    H20     = "H20";
        String    H21     = "H21";
        String    H22     = "H22";
        String    H23     = "H23";
        String    H24     = "H24";
        String    H25     = "H25";
        String    H26     = "H26";
        String    H27     = "H27";
        String    H41     = "H41";
        String    H42     = "H42";
        String    H44     = "H44";
        String    H45     = "H45";
        String    H46     = "H46";
        String    H47     = "H47";
        String    H48     = "H48";
        String    H49     = "H49";
        String    H35     = "H35";
        String    H36     = "H36";
        String    H37     = "H37";
        String    H771     = "H771";
        String    H772     = "H772";
        String    H38     = "H38";


        /**
         * The ZR numbers are sparse. ZR2, ZR3, ZR6, ZR12 and the codes between ZR28 and ZR61 match
         * nothing.
         */
        String   ZR1  = "ZR1";//短视频语言列表
        String   ZR4  = "ZR4";//点击影片，进入短视频预览
        String   ZR5  = "ZR5";//点击热搜关键词，进入短视频搜索页
        String   ZR7  = "ZR7";//点击播放或暂停按钮，影片进入暂停播放
        String   ZR8  = "ZR8";//点击进度条，定义影片播放进度【弹窗--后台接口】
        String   ZR9  = "ZR9";//点击搜索图标，进入短视频搜索页
        String   ZR10  = "ZR10";//点击搜索框，进入短视频搜索页
        String   ZR11  = "ZR11";//点击弹窗中确定按钮，关闭弹窗
        String   ZR13  = "ZR13";//成功进入短视频播放页
        String   ZR14  = "ZR14";//拍照
        String   ZR15  = "ZR15";//点击左侧图片，跳转长视频影片详情页或综艺详情页
        String   ZR16  = "ZR16";//点击右侧图片，跳转长视频影片详情页或综艺详情页
        String   ZR17  = "ZR17";//后退退出机顶盒影片详情页
        String   ZR18  = "ZR18";//点击考试物品-拍摄答案，进行拍摄答案【弹窗--后台接口】
        String   ZR19  = "ZR19";//点击视频返回按钮，重播
        String   ZR22  = "ZR22";//自动播放，视频重播【请退到背景】
        String   ZR25  = "ZR25";//隐私协议页
        String   ZR26  = "ZR26";//短视频支付页面
        String   ZR27  = "ZR27";//短视频支付页面-取消按钮
        String   ZR28  = "ZR28";//短视频支付页面-确定按钮
        String   ZR61  = "ZR61";
        String   ZR62  = "ZR62";
        String   ZR63  = "ZR63";

        /**
         * The ZC codes are 1 to 4 and 37. ZC37 has a field of its own, and a number such as ZC5
         * has none.
         */
        String   ZC1  = "ZC1";//分享——后台接口
        String   ZC2  = "ZC2";//扫码分享——后台接口
        String   ZC3  = "ZC3";
        String   ZC37  = "ZC37";
        String   ZC4  = "ZC4";
    }
    /**
     * 系统设置页面
     */
    public interface PageLetterX2ButtonName{
        /**
         * CH is the only value in the file with no digit, so a parser expecting letters followed
         * by a number would fail on it.
         */
        String   CH  = "CH";
    }

    public interface PageLetterX1ButtonName{
        /**
         * The L numbers start at 2, so L0 and L1 have no field.
         */
        String L2  = "L2";
        String L3  = "L3";
        String L4  = "L4";
        String L5  = "L5";
        String L6  = "L6";

    }

    public interface PageLetterX0ButtonName{
        /**
         * The E numbers are 0, 1, 2 and 7, so E3 to E6 match nothing.
         */
        String   E0  = "E0";//点击封面，进入影片分享详情
        String   E1  = "E1";//点击搜索，进入影片搜索界面
        String   E2  = "E2";//点击‘进入elimTV进入长视频启动页;
        String   E7  = "E7";//点击‘现在就去观看’，进入短视频页
    }

    /**
     * 主页顶部Tab栏
     */
    public interface PageLetterXPageName{
        /**
         * X1 is a prefix of X10 to X19, X100 and X103, so page codes also need an equals test
         * rather than a prefix test.
         */
        String X0 = "X0";
        String X34 = "X34";//个人中心
        String X2 = "X2";
        String X93 = "X93";
        String X90 = "X90";
        String X91 = "X91";
        String X10 = "X10";
        String X11 = "X11";//分类
        String X41 = "X41";//搜索——from：落地页搜索
        String X12 = "X12";
        String X13 = "X13";
        String X89 = "X89";//K歌入口
        String X14 = "X14";//直播
        String X30 = "X30";//我的愿望
        String X3 = "X3";//短视频
        String X4 = "X4";
        String X5 = "X5";
        String X7 = "X7";
        String X8 = "X8";
        String X9 = "X9";
        String X17 = "X17";//定位
        String X18 = "X18";//快速扫码
        String X19 = "X19";//影库
        String X20 = "X20";//片单页面
        String X21 = "X21";//片单编辑
        String X22 = "X22";//首播编辑
        String X23 = "X23";//自选影片
        String X24 = "X24";//观影评论
        String X25 = "X25";//XX自选
        String X26 = "X26";//片单自动归为分享
        String X28 = "X28";//片单延展专区
        String X29 = "X29";//片单江湖规则
        /**
         * X1 is declared far below X0 even though the two are numerically adjacent; declaration
         * order carries no meaning in this interface either.
         */
        String X1 = "X1";//广告
        String X15 = "X15";//使用指南
        String X16 = "X16";//积分榜
        String X27 = "X27";//拍电影选择影片弹窗
        String X31 = "X31";//雷达动画
        String X32 = "X32";//hdr入口，游戏列表
        String X33 = "X33";//游戏详情
        String X86 = "X86";//私人直播
        String X87 = "X87";
        String X100 = "X100";//精彩活动
        String X50 = "X50";//展映广场
        String X6 = "X6";
        String X97 = "X97";
        String X98 = "X98";
        String X99 = "X99";//酒店直播
        String X103 = "X103";//最新上映
        String X85 = "X85";//扫各平台二维码分享
        /**
         * X67 has a matching button group, PageLetterX67ButtonName. X105 to X112 and X35, X36 and
         * X81 have button groups but no entry in this list.
         */
        String X67 = "X67";//扫各平台二维码支付

    }
}
