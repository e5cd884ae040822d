/*
 * Carries the outcome of a product payment: a purchase-data object alongside a separate string
 * field, a signature with its algorithm name, an error message and two integer codes. Values are
 * only stored and returned; nothing ties the object to the string or checks the signature.
 */
package com.renberia.app.bean.pay;

public class ProductPayResultBean {

    private InAppPurchaseData inAppPurchaseData;
    private String errMsg;
    private String Signature;
    /**
     * Both int codes default to 0 until set, so an unset code cannot be told apart from a real 0.
     */
    private int RESPONSE_CODE;
    private String signatureAlgorithm;
    private int returnCode;

    public InAppPurchaseData getInAppPurchaseData() {
        return inAppPurchaseData;
    }

    public String getInAppPurchaseDataStr() {
        return inAppPurchaseDataStr;
    }

    public void setInAppPurchaseDataStr(String inAppPurchaseDataStr) {
        this.inAppPurchaseDataStr = inAppPurchaseDataStr;
    }

    /**
     * Set independently of inAppPurchaseData; setting one does not update the other.
     */
    private String inAppPurchaseDataStr;

    public void setInAppPurchaseData(InAppPurchaseData inAppPurchaseData) {
        this.inAppPurchaseData = inAppPurchaseData;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getSignature() {
        return Signature;
    }

    /**
     * The parameter differs from the field only in letter case, so the plain assignment reaches
     * the field without this.
     */
    public void setSignature(String signature) {
        Signature = signature;
    }

    public int getRESPONSE_CODE() {
        return RESPONSE_CODE;
    }

    public void setRESPONSE_CODE(int RESPONSE_CODE) {
        this.RESPONSE_CODE = RESPONSE_CODE;
    }

    public String getSignatureAlgorithm() {
        return signatureAlgorithm;
    }

    public void setSignatureAlgorithm(String signatureAlgorithm) {
        this.signatureAlgorithm = signatureAlgorithm;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public ProductPayResultBean() {
    }

    @Override
    public String toString() {
        return "ProductInfoBean{" +
                "inAppPurchaseData=" + inAppPurchaseData +
                ", errMsg='" + errMsg + '\'' +
                ", Signature='" + Signature + '\'' +
                ", RESPONSE_CODE=" + RESPONSE_CODE +
                ", signatureAlgorithm='" + signatureAlgorithm + '\'' +
                ", returnCode=" + returnCode +
                '}';
    }
}
