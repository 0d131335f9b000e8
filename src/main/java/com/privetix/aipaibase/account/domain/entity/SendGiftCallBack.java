/*
 * Carries the record returned after a gift is sent, as a mutable bean. Every field, including the
 * nested UserInfo, has a matching getter and setter that only reads or writes that one field.
 * Fields start at zero, 0.0 or null until set. The outer identifiers bid and toBid are ints while
 * the nested UserInfo.bid is a String, so matching the two needs a conversion, for example
 * String.valueOf(getBid()).
 */
package com.privetix.aipaibase.account.domain.entity;

/**
 * 赠送礼物的返回结果
 */
public class SendGiftCallBack {

    private int type; // 礼物类型
    private int bid; // 赠送礼物用户 id
    private int   toBid; // 接收礼物用户 id
    /**
     * Held as a String, unlike bid, toBid, giftId and assetId, which are ints.
     */
    private String  id;
    private int   giftId; // 礼物 ID
    private String  giftName; // 礼物名称
    private int   assetId; // 资产 ID
    private String  unit; // 计量单位
    private int num; // 礼物或者红包的数量
    private int repertory; // 当前赠送用户该礼物或者资产背包中的剩余数量
    /**
     * An int, while newPrice is a double, so comparing them promotes price to double, for example
     * 100 against 88.5.
     */
    private int price; // 礼物或者红包的价格
    /**
     * Stored as a raw int; this class defines and checks no values for it or for secret below.
     */
    private int status;
    private int secret;
    /**
     * Kept as a 32-bit int, so no value above 2147483647 can be held here.
     */
    private int sendTime; // 发送礼物时间
    /**
     * The ten img_ fields are independent strings. No getter falls back from one size to another,
     * so any size never set reads as null.
     */
    private String  img_b; // 静态或者动态图片地址
    private String  img_n; // 静态或者动态图片地址
    private String  img_m; // 静态或者动态图片地址
    private String  img_s; // 静态或者动态图片地址
    private String  img_b8; // 静态或者动态图片地址
    private String  img_n8; // 静态或者动态图片地址
    private String  img_m8; // 静态或者动态图片地址
    private String  img_s8; // 静态或者动态图片地址
    private String  img_app; // 静态或者动态图片地址
    private String  img_app_im; // 静态或者动态图片地址
    private int gameid; // 关联赛事 ID
    private String  toNick; // 接收礼物用户昵称
    private String  flashUrl; // 礼物播放小特效地址
    private String  flashBigUrl; // 礼物播放大特效地址
    private int giftIndex; // 礼物排序位置
    private String  limiter; // 使用范围
    private int combo; // 是否连击：0 不连击，1 连击
    /**
     * Returns as 0.0 when never set, which a caller cannot tell apart from a real zero.
     */
    private double newPrice; // 折后价格
    private int payType; // 支付方式
    /**
     * Null until setUser is called, so callers check it before reading the nested fields.
     */
    private UserInfo user;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the int id, which does not share a type with getUser().getBid().
     */
    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public int getToBid() {
        return toBid;
    }

    public void setToBid(int toBid) {
        this.toBid = toBid;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGameid() {
        return gameid;
    }

    public void setGameid(int gameid) {
        this.gameid = gameid;
    }

    public int getAssetId() {
        return assetId;
    }

    public void setAssetId(int assetId) {
        this.assetId = assetId;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getRepertory() {
        return repertory;
    }

    public void setRepertory(int repertory) {
        this.repertory = repertory;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSecret() {
        return secret;
    }

    public void setSecret(int secret) {
        this.secret = secret;
    }

    public int getSendTime() {
        return sendTime;
    }

    public void setSendTime(int sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * Returns the String id as stored; no parsing or trimming happens here.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg_b() {
        return img_b;
    }

    public void setImg_b(String img_b) {
        this.img_b = img_b;
    }

    public String getImg_n() {
        return img_n;
    }

    public void setImg_n(String img_n) {
        this.img_n = img_n;
    }

    public String getImg_m() {
        return img_m;
    }

    public void setImg_m(String img_m) {
        this.img_m = img_m;
    }

    public String getImg_s() {
        return img_s;
    }

    public void setImg_s(String img_s) {
        this.img_s = img_s;
    }

    public String getImg_b8() {
        return img_b8;
    }

    public void setImg_b8(String img_b8) {
        this.img_b8 = img_b8;
    }

    public String getImg_n8() {
        return img_n8;
    }

    public void setImg_n8(String img_n8) {
        this.img_n8 = img_n8;
    }

    public String getImg_m8() {
        return img_m8;
    }

    public void setImg_m8(String img_m8) {
        this.img_m8 = img_m8;
    }

    public String getImg_s8() {
        return img_s8;
    }

    public void setImg_s8(String img_s8) {
        this.img_s8 = img_s8;
    }

    public String getImg_app() {
        return img_app;
    }

    public void setImg_app(String img_app) {
        this.img_app = img_app;
    }

    public String getImg_app_im() {
        return img_app_im;
    }

    public void setImg_app_im(String img_app_im) {
        this.img_app_im = img_app_im;
    }

    public String getFlashUrl() {
        return flashUrl;
    }

    public void setFlashUrl(String flashUrl) {
        this.flashUrl = flashUrl;
    }

    public String getFlashBigUrl() {
        return flashBigUrl;
    }

    public void setFlashBigUrl(String flashBigUrl) {
        this.flashBigUrl = flashBigUrl;
    }

    public String getToNick() {
        return toNick;
    }

    public void setToNick(String toNick) {
        this.toNick = toNick;
    }

    public int getGiftIndex() {
        return giftIndex;
    }

    public void setGiftIndex(int giftIndex) {
        this.giftIndex = giftIndex;
    }

    public String getLimiter() {
        return limiter;
    }

    public void setLimiter(String limiter) {
        this.limiter = limiter;
    }

    public int getCombo() {
        return combo;
    }

    public void setCombo(int combo) {
        this.combo = combo;
    }

    /**
     * Gives 0.0 on an object where setNewPrice was never called.
     */
    public double getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(double newPrice) {
        this.newPrice = newPrice;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public UserInfo getUser() {
        return user;
    }

    /**
     * Stores the reference as given, so later edits to that UserInfo object show through getUser.
     */
    public void setUser(UserInfo user) {
        this.user = user;
    }


    /**
     * Static nested bean for one user's display data. It keeps no link to an enclosing record, so
     * it can be built and passed on its own. Its status and type are Strings, while the outer
     * record's status and type are ints.
     */
    public static class UserInfo{

        private String bid; // 用户 bid
        private String nickname; // 用户昵称
        private String url; // 用户主页的用户 URL
        private String status;
        private String type;
        /**
         * The leading underscore is needed because a Java identifier cannot start with a digit;
         * get_48 and set_48 keep the same spelling.
         */
        private String _48; // 48X48 用户小头像
        private int webVip; // 网页 VIP 等级
        private String vipLevelLink; // VIP 等级 css 样式，需配合网页 VIP 等级使用
        /**
         * An int count, so it reads 0 rather than null when never set, unlike the String fields of
         * this class.
         */
        private int tfans; // 用户粉丝数

        public String getBid() {
            return bid;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String get_48() {
            return _48;
        }

        public void set_48(String _48) {
            this._48 = _48;
        }

        public int getWebVip() {
            return webVip;
        }

        public void setWebVip(int webVip) {
            this.webVip = webVip;
        }

        public String getVipLevelLink() {
            return vipLevelLink;
        }

        public void setVipLevelLink(String vipLevelLink) {
            this.vipLevelLink = vipLevelLink;
        }

        public int getTfans() {
            return tfans;
        }

        /**
         * Stores any int as given, negative values included; no range check happens here.
         */
        public void setTfans(int tfans) {
            this.tfans = tfans;
        }
    }
	
}
