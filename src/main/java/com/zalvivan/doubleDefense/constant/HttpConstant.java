/*
 * Collects the string keys the app uses for request parameters, headers, file extensions and
 * stored values, grouped into nested classes by request type. Each value is the key itself, so
 * editing a value changes the key used, not just the Java constant.
 */
package com.zalvivan.doubleDefense.constant;

public class HttpConstant {
    public static final String APP_IS_FIRST_NOTIFICATION = "doubole_defense_app_isFirst_notification";

    public static final String ID = "id";

    /** http请求基础key **/
    public static class HttpRequestKey {
        public static final String API_URL_KEY = "api_url";
        public static final String JSON_STRING_BODY = "json_string_body";
    }

    /** Headers基本参数 **/
    public static class HeadersConstant {
        public static final String CONTENT_TYPE_KEY = "Content-Type";
        /**
         * Declares a JSON body in UTF-8 and is paired with CONTENT_TYPE_KEY to form one header.
         */
        public static final String CONTENT_TYPE_VALUE = "application/json;charset=utf-8";
        public static final String AUTHORIZATION = "Authorization";
    }

    /** 登录请求 **/
    public static class LoginReqConstant {
        /**
         * The Java names differ from the values: MOBILE_PHONE maps to mobileNumber and PASSWORD
         * maps to pwd.
         */
        public static final String MOBILE_PHONE = "mobileNumber";
        public static final String PASSWORD = "pwd";
        public static final String FROM = "from";
    }

    /** 分页请求 **/
    public static class PageConstant {
        /**
         * The page number goes under current and the page size under size; the default numbers are
         * kept in a separate class.
         */
        public static final String PAGE_NUM = "current";
        public static final String ROWS = "size";
    }

    /** 用户信息查询请求 **/
    public static class UserConstant {
        public static final String USER_NAME = "userName";
        public static final String USER_NAME_INITIAL = "userNameInitial";
        public static final String ORG_SN = "orgSn";
    }

    /** 单位接口请求key **/
    public static class UnitConstant {
        public static final String UNIT_NAME = "unitName";
        public static final String UNIT_SN = "unitSn";
        public static final String DEPARTMENT_SN = "departmentSn";
        public static final String OFFLINE = "offline";
    }

    /** 科室接口请求key **/
    public static class DeparmentConstant {
        public static final String RISK_LEVLE = "riskLevel";
        /**
         * These match the values of UnitConstant's DEPARTMENT_SN and UNIT_SN, so both request
         * groups use identical keys.
         */
        public static final String DEPARTMENT_SN = "departmentSn";
        public static final String UNIT_SN = "unitSn";
    }

    /** 短信验证码key **/
    public static class SmsCodeConstant {
        /**
         * Unlike LoginReqConstant, the phone key here is the snake_case mobile_number.
         */
        public static final String MOBILE_PHONE = "mobile_number";
        public static final String SMS_CODE = "sms_code";
    }

    public static class FileExName {
        /**
         * Extensions are lower case with no leading dot.
         */
        public static final String DOC = "doc";
        public static final String DOCX = "docx";
        public static final String XLS = "xls";
        public static final String XLSX = "xlsx";
        public static final String PDF = "pdf";
        public static final String PDFX = "pdfx";
    }

    /**
     * This is an inner class, but its static final String members are compile-time constants, so
     * HttpConstant.KeyConstant.NAME reaches them without an outer instance.
     */
    public class KeyConstant {
        public static final String USER_INFO = "userinfo";
        public static final String USERNAME = "username";
        public static final String PWD = "pwd";
        public static final String TOKEN = "token";

        public static final String PHOTO_INDEX = "photo_index";//照片索引
        public static final String PHOTO_LIST = "photo_list";//照片列表

        public static final String FILE_NAME = "file_name";//文件名

        public static final String DESC1 = "desc1";//描述1
        public static final String DESC2 = "desc2";//描述2
        public static final String TITLE = "title";//标题
        public static final String ISTRAIN = "isTrain";//训练模式
    }
}
