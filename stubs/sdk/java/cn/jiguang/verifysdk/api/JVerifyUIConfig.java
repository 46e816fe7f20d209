/*
 * Stand-in for the JVerification one-click login SDK (cn.jiguang.verifysdk, not served by any registry):
 * the auth page settings; it keeps only the login button text and the custom views, every other
 * setter is accepted and ignored.
 */
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class JVerifyUIConfig {
    String logBtnText;
    final List<CustomView> customViews = new ArrayList<>();

    static class CustomView {
        final View view;
        final boolean finish;
        final JVerifyUIClickCallback callback;

        CustomView(View view, boolean finish, JVerifyUIClickCallback callback) {
            this.view = view;
            this.finish = finish;
            this.callback = callback;
        }
    }

    public static class Builder {
        private final JVerifyUIConfig config = new JVerifyUIConfig();

        public Builder setLogBtnText(String text) { config.logBtnText = text; return this; }

        public Builder addCustomView(View view, boolean finish, JVerifyUIClickCallback callback) {
            config.customViews.add(new CustomView(view, finish, callback));
            return this;
        }

        public JVerifyUIConfig build() { return config; }

        /**
         * From here to the end of Builder each setter ignores its arguments and only returns the
         * builder, unlike the JVerification SDK, which uses them to style the auth page:
         * background, navigation bar, logo, number field, login button, privacy terms, slogan,
         * dialog mode, loading view and hint toast.
         */
        public Builder setAuthBGImgPath(String path) { return this; }
        public Builder setNavColor(int color) { return this; }
        public Builder setNavText(String text) { return this; }
        public Builder setNavTextColor(int color) { return this; }
        public Builder setNavReturnImgPath(String path) { return this; }
        public Builder setNavTransparent(boolean transparent) { return this; }
        public Builder setLogoWidth(int width) { return this; }
        public Builder setLogoHeight(int height) { return this; }
        public Builder setLogoHidden(boolean hidden) { return this; }
        public Builder setLogoOffsetY(int y) { return this; }
        public Builder setLogoImgPath(String path) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setNumberSize(int size) { return this; }
        public Builder setNumFieldOffsetY(int y) { return this; }
        public Builder setLogBtnTextColor(int color) { return this; }
        public Builder setLogBtnImgPath(String path) { return this; }
        public Builder setLogBtnHeight(int height) { return this; }
        public Builder setLogBtnOffsetY(int y) { return this; }
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyTwo(String name, String url) { return this; }
        public Builder setAppPrivacyColor(int baseColor, int color) { return this; }
        public Builder setPrivacyState(boolean state) { return this; }
        public Builder setPrivacyOffsetY(int y) { return this; }
        public Builder setPrivacyCheckboxSize(int size) { return this; }
        public Builder setPrivacyTextSize(int size) { return this; }
        public Builder setUncheckedImgPath(String path) { return this; }
        public Builder setCheckedImgPath(String path) { return this; }
        public Builder setSloganTextColor(int color) { return this; }
        public Builder setSloganOffsetY(int y) { return this; }
        public Builder setDialogTheme(int width, int height, int x, int y, boolean bottom) { return this; }
        public Builder setLoadingView(View view, Animation animation) { return this; }
        public Builder enableHintToast(boolean enable, Toast toast) { return this; }
    }
}
