// Stand-in for the OpenAccount SDK UI: per-flow settings of the account screens.
package com.alibaba.sdk.android.openaccount.ui;

public class OpenAccountUIConfigs {

    public static class AccountPasswordLoginFlow {
        public static boolean supportForeignMobileNumbers;
        public static Class<?> mobileCountrySelectorActvityClazz;
    }

    public static class ChangeMobileFlow {
        public static boolean supportForeignMobileNumbers;
        public static Class<?> mobileCountrySelectorActvityClazz;
    }

    public static class MobileRegisterFlow {
        public static boolean supportForeignMobileNumbers;
        public static Class<?> mobileCountrySelectorActvityClazz;
    }

    public static class MobileResetPasswordLoginFlow {
        public static boolean supportForeignMobileNumbers;
        public static Class<?> mobileCountrySelectorActvityClazz;
    }

    public static class OneStepMobileRegisterFlow {
        public static boolean supportForeignMobileNumbers;
        public static Class<?> mobileCountrySelectorActvityClazz;
    }

    public static class UnifyLoginFlow {
        public static Class<?> resetPasswordActivityClass;
    }
}
