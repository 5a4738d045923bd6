package pay.channel;

/**
 * 银联手机支付渠道
 */
public enum SePayChannel {
    /**
     * Each constant pairs a display name with the two-digit seType code; the code is what gets
     * compared against seType values and passed to the pay SDK as the channel.
     */
    NonePay("不支持", "00"), SamsungPay("三星支付", "02"), HuaweiPay("华为支付", "04"),
    ZTEPay("中兴支付", "21"), MiPay("小米支付", "25"), MeizuPay(
            "魅族支付", "27"), LePay("乐支付", "30"), SmartisanPay(
            "坚果支付", "32"), VivoPay("VIVO支付", "33");
    private String seName;
    private String seType;

    private SePayChannel(String name, String type) {
        this.seName = name;
        this.seType = type;
    }

    public String getSeName() {
        return this.seName;
    }

    public String getSeType() {
        return this.seType;
    }
}
