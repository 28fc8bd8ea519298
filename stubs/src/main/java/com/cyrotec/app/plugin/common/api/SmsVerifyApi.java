package com.cyrotec.app.plugin.common.api;

import com.cyrotec.app.fetchers.api.Post;
import com.cyrotec.app.mass.pluginConnector.YmtRequest;
import com.cyrotec.app.mass.pluginConnector.YmtResponse;

/** Stand-in for the host's SMS code request. */
public class SmsVerifyApi {
    @Post(a = "uc/ucenter/sms/get_captcha")
    public static class GetSmsCaptchaRequest extends YmtRequest<GetSmsCaptchaResponse> {
        public String mobile;

        public GetSmsCaptchaRequest(String mobile) {
            this.mobile = mobile;
        }
    }

    public static class GetSmsCaptchaResponse extends YmtResponse {
        public String error;
    }
}
