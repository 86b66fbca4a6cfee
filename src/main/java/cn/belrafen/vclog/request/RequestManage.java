/*
 * Builds a new Request proxy for the given base URL on every call.
 */
package cn.belrafen.vclog.request;

public class RequestManage {
    private static Request mRequest;

    public static Request getRequest(String baseUrl) {
        mRequest = Network.getRetrofitLog(baseUrl).create(Request.class);
        return mRequest;
    }


}
