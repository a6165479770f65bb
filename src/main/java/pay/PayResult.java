/*
 * Splits a raw payment result on semicolons and keeps the text inside the braces of the
 * resultStatus and result parts. Other parts are ignored.
 */
package pay;

/**
 * 支付宝支付结果，格式 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
    /** 结果码，9000 为成功，8000 为确认中 */
    private String resultStatus;
    /** 结果内容 */
    private String result;

    public PayResult(String rawResult) {
        for (String part : rawResult.split(";")) {
            // Checked first, because a resultStatus part also starts with result.
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    private static String valueOf(String part, String key) {
        // Skips the key plus ={ and stops at the last }, so result={ok} gives ok.
        return part.substring(part.indexOf(key + "={") + key.length() + 2, part.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
