/*
 * Exercises the main screen's four tabs after a real login against the backend stub. Tab fragments
 * are reached by their "tab0" to "tab3" tags, and the video tab's pages by the
 * FragmentPagerAdapter tag built from the pager id and the position. Views are looked up by
 * resource name through getIdentifier, so renaming an id in a layout breaks the helpers. The
 * tall-screen qualifier keeps whole lists attached, which the child-count and row-text checks rely
 * on. Most tests begin with openMain, which stores the token that direct API calls reuse and waits
 * until home has loaded. Backend data is changed mid-test through the stub to reach the refusal,
 * paging and no-image paths.
 */
package com.business.college;

import static com.business.college.AppLauncher.click;
import static com.business.college.AppLauncher.find;
import static com.business.college.AppLauncher.lastToast;
import static com.business.college.AppLauncher.settle;
import static com.business.college.AppLauncher.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evdatia.module_base.api.NetManager;
import com.melnorel.cloudnetworkcafe.main.MainActivity;
import com.melnorel.cloudnetworkcafe.main.ui.NextClassActivity;
import com.melnorel.cloudnetworkcafe.main.ui.NextClassNewActivity;
import com.melnorel.cloudnetworkcafe.main.ui.PlayMediaDetailActivity;
import com.melnorel.cloudnetworkcafe.main.ui.ViewCourseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** Jobs 9-14: main tabs, home, course schedule, course intro, video tab, class tab (a tall phone: lists fit on screen). */
@Config(qualifiers = "w360dp-h1600dp")
public class MainTabsTest extends AppTest {
    /**
     * Both storage permissions, in the order the popup test expects the app to request them; that
     * test compares the request against this array as a list.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private String token;

    /** A logged-in user starts the app: splash, then the main screen once home has its class card. */
    private void openMain() throws Exception {
        // Kept so the test can call the API as the same user the app is logged in as.
        token = loginAs("13800000000");
        AppLauncher.launchApp();
        // 1700 ms covers the 1600 ms splash routing that the login tests use, with margin.
        settle(1700);
        assertTrue(top() instanceof MainActivity);
        // The count ends in 人 only once next-class data is bound, so this waits for home's request
        // and not just for the activity.
        waitFor("next class card", () -> text(tab(0, "tv_num")).endsWith("人"));
    }

    private static Fragment fragment(int i) {
        // Returns null while no fragment has that tag, and tab() then fails with
        // NullPointerException.
        return ((FragmentActivity) top()).getSupportFragmentManager().findFragmentByTag("tab" + i);
    }

    /** The view with this id inside main tab i (0 home .. 3 me). */
    private static View tab(int i, String idName) {
        View root = fragment(i).requireView();
        return root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static void assertTab(int shown) {
        // Exactly one tab root may report isShown, the one at index shown; each of the other three
        // must be hidden.
        for (int i = 0; i < 4; i++) assertEquals("tab " + i, i == shown, fragment(i).requireView().isShown());
    }

    /** Texts of the view with this id in each row of a list on screen, in order. */
    private static String rows(ViewGroup list, int id) {
        StringBuilder b = new StringBuilder();
        // Reads only attached children, so a list longer than the screen would give a partial
        // result; the tall qualifier avoids that. A row without the id fails in text().
        for (int i = 0; i < list.getChildCount(); i++) b.append(i > 0 ? "," : "").append(text(list.getChildAt(i).findViewById(id)));
        return b.toString();
    }

    private static ViewGroup titles() {
        // Goes two levels into the indicator, to the container with one title view per category,
        // in pager order.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) tab(1, "magic_indicator")).getChildAt(0)).getChildAt(0);
    }

    /** The video tab's page s (status s + 1). */
    private static View videoPage(int s) {
        // Throws if the pager has not created that page yet.
        return fragment(1).getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + s).requireView();
    }

    private static void waitForQrImage() {
        // The image view being shown is not enough, because its drawable arrives later from
        // loading.
        waitFor("qr image", () -> find("iv_content_new").isShown() && ((ImageView) find("iv_content_new")).getDrawable() != null);
    }

    @Test
    public void tabsSwitchAndMoreLinkOpensVideos() throws Exception {
        openMain();
        assertTab(0);
        String[] ids = {"tab_home", "tab_video", "tab_class", "tab_me"};
        // Visiting 1, 2, 3 and then 0 makes every click a real switch. (i + 1) % 4 checks a
        // neighbour stays grey; for example, i = 3 checks tab_home.
        for (int i : new int[]{1, 2, 3, 0}) {
            click(ids[i]);
            settle(100);
            assertTab(i);
            // Colours are ARGB ints: opaque orange for the selected tab, opaque dark grey for the
            // others.
            assertEquals(0xFFF29F01, ((TextView) find(ids[i])).getCurrentTextColor());
            assertEquals(0xFF333333, ((TextView) find(ids[(i + 1) % 4])).getCurrentTextColor());
        }
        // The home "more" link switches to the video tab inside the same activity; it does not
        // open a new screen.
        tab(0, "rl_more").performClick();
        settle(100);
        assertTab(1);
    }

    @Test
    public void homeShowsBannersAndSignsUpForNextClass() throws Exception {
        openMain();
        // Each banner widget wraps its ViewPager as its first child.
        ViewPager one = (ViewPager) ((ViewGroup) tab(0, "banner_new")).getChildAt(0);
        ViewPager two = (ViewPager) ((ViewGroup) tab(0, "banner_two")).getChildAt(0);
        waitFor("banners", () -> one.getAdapter() != null && two.getAdapter() != null);
        assertEquals(3, one.getAdapter().getCount());
        assertEquals(2, two.getAdapter().getCount());
        waitFor("banner image", () -> ((ImageView) one.getChildAt(0)).getDrawable() != null);
        // Eight seconds of fake clock time must move the first banner from page 0 to exactly page
        // 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals("the banner turns by itself", 1, one.getCurrentItem());
        assertEquals("第3课 基金入门", text(tab(0, "tv_class_name")));
        // Only the format and the 19:30:00 time are fixed; the date is matched by pattern.
        assertTrue(text(tab(0, "tv_class_time")).matches("直播   \\d{4}-\\d\\d-\\d\\d 19:30:00"));
        assertEquals("44人", text(tab(0, "tv_num")));
        assertEquals("立即报名", text(tab(0, "tv_sign_up")));

        tab(0, "tv_sign_up").performClick();
        // A success turns the button into the signed-up state, raises the count from 44 to 45 and
        // disables the button.
        waitFor("signed up", () -> text(tab(0, "tv_sign_up")).equals("已报名"));
        assertEquals("报名成功", lastToast());
        assertEquals("45人", text(tab(0, "tv_num")));
        assertFalse(tab(0, "tv_sign_up").isEnabled());
    }

    @Test
    public void signUpRefusedByBackendShowsItsMessage() throws Exception {
        openMain();
        // Signing up through the API first makes the button's own request a duplicate, and the
        // backend's message becomes the toast.
        NetManager.defApi().signUp(token, "1", "13").blockingFirst(); // signed up on another phone meanwhile
        tab(0, "tv_sign_up").performClick();
        waitFor("refusal", () -> "已报名".equals(lastToast()));
    }

    @Test
    public void homeEntriesOpenCourseIntroAndSchedule() throws Exception {
        openMain();
        String[] titles = {"开源赚钱课", "家庭资产配置课", "房地产投资课"};
        String[] images = {"iv_detail", "iv_detail_two", "iv_detail_three"};
        String[] first = {"第1课 开源新思路，打造多元的收入", "第1课 家庭资产配置的基本概念", "第1课 了解房价的逻辑和本质"};
        String[] entries = {"ll_next_one", "ll_next_two", "ll_next_three", "ll_next_four", "ll_next_five"};
        // Entries 0 to 2 open the course intro screen for their course; entries 3 and 4 open the
        // schedule screen.
        for (int t = 0; t < 5; t++) {
            tab(0, entries[t]).performClick();
            settle(200);
            if (t < 3) {
                assertTrue(top() instanceof NextClassNewActivity);
                assertEquals(titles[t], text(find("tv_title")));
                // Exactly one header image is visible: the one at the same index as the entry
                // tapped.
                for (int k = 0; k < 3; k++) assertEquals(k == t, find(images[k]).getVisibility() == View.VISIBLE);
                assertNotNull(((ImageView) find("tu")).getDrawable());
                ListView list = (ListView) find("lv_detail");
                assertEquals(20, list.getAdapter().getCount());
                assertEquals(first[t], text(list.getChildAt(0).findViewById(R.id.tv_content)));
                // getView builds row 19 directly, so the check holds whichever rows are attached.
                assertTrue(text(list.getAdapter().getView(19, null, list).findViewById(R.id.tv_content)).startsWith("第20课"));
            } else {
                assertTrue(top() instanceof NextClassActivity);
            }
            click("fanhui");
            settle(100);
            assertTrue(top() instanceof MainActivity);
        }
    }

    @Test
    public void joinClassPopupSavesQrImageOnceStorageIsGranted() throws Exception {
        openMain();
        // -1 and 0 are PackageManager.PERMISSION_DENIED and PERMISSION_GRANTED; null means no
        // request is expected.
        for (Integer answer : new Integer[]{null, -1, 0}) { // already granted, then asked: denied, granted
            // The denial persists into the third pass, so that pass is asked again and is granted
            // only just before its result arrives.
            if (answer != null && answer == -1) shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
            // Cleared so that lastToast() being null proves nothing was said before the permission
            // answer.
            ShadowToast.reset();
            tab(0, "iv_lb").performClick();
            waitForQrImage();
            click("iv_content_new");
            settle(100);
            // Tapping the image closes the popup window, whatever the permission state.
            assertTrue(AppLauncher.windows().stream().noneMatch(w -> w.findViewById(R.id.iv_content_new) != null));
            if (answer != null) {
                assertNull(lastToast());
                ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
                assertEquals(Arrays.asList(STORAGE), Arrays.asList(asked.requestedPermissions));
                // The grant goes in before the callback, so any permission check the app makes in
                // it sees storage granted.
                if (answer == 0) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
                top().onRequestPermissionsResult(asked.requestCode, STORAGE, new int[]{answer, answer});
                settle(300);
                assertTrue(top() instanceof MainActivity);
            }
            // Only the denied pass shows the storage message; both the already-granted pass and
            // the granted pass save the image.
            assertEquals(answer != null && answer == -1 ? "请先打开存储权限再保存" : "保存成功", lastToast());
        }
        backend.publishBanners("3", 0); // taken down: the popup shows without an image
        tab(0, "iv_lb").performClick();
        settle(500);
        // The popup opens, but its image view stays hidden with nothing to show.
        assertFalse(find("iv_content_new").isShown());
    }

    @Test
    public void scheduleShowsClassesWithBadgesTabsAndPopup() throws Exception {
        openMain();
        tab(0, "ll_next_four").performClick();
        settle(200);
        ListView list = (ListView) find("lv_detail");
        // The stub's schedule has four classes, and all four rows are attached on this tall
        // screen.
        waitFor("classes", () -> list.getChildCount() == 4);
        // The badge order follows the classes' states: ended, replay, live and not started.
        assertEquals("已结束,回放,直播中,未开始", rows(list, R.id.tv_sign_up));
        assertEquals("第1课 认识你的钱,第2课 记账与预算,第3课 基金入门,第4课 资产配置实战", rows(list, R.id.tv_content));

        // ll_two swaps the list and its button for the sv pane; ll_one swaps them back.
        click("ll_two");
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.GONE, find("tv_btn").getVisibility());
        assertEquals(View.VISIBLE, find("sv").getVisibility());
        click("ll_one");
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.VISIBLE, find("tv_btn").getVisibility());
        assertEquals(View.GONE, find("sv").getVisibility());

        click("tv_btn");
        settle(100);
        assertEquals("请联系班主任加入班级学习", text(find("tv_pop_msg")));
        click("redios");
        settle(100);
        // redios closes the contact popup, so no window holds it any more.
        assertTrue(AppLauncher.windows().stream().noneMatch(w -> w.findViewById(R.id.redios) != null));
    }

    @Test
    public void videoTabListsEachCategoryAndOpensPlayer() throws Exception {
        openMain();
        click("tab_video");
        settle(200);
        ViewPager pager = (ViewPager) tab(1, "pager");
        String[] names = {"开源赚钱", "家庭资产配置", "房地产投资"};
        for (int i = 0; i < 3; i++) assertEquals(names[i], text(titles().getChildAt(i)));
        // Going from the last category to the first makes every title tap change the page, and
        // page 0 is last.
        for (int s : new int[]{2, 1, 0}) {
            titles().getChildAt(s).performClick();
            settle(300);
            assertEquals(s, pager.getCurrentItem());
            assertTrue(titles().getChildAt(s).isSelected());
            RecyclerView rv = videoPage(s).findViewById(R.id.rv_list);
            // Each category has four videos. The footer being shown marks the list as having no
            // further page.
            waitFor("videos " + s, () -> rv.getChildCount() == 4);
            String n = names[s];
            assertEquals(n + " 第1讲," + n + " 第2讲," + n + " 第3讲," + n + " 第4讲", rows(rv, R.id.tv_video_name));
            assertTrue(videoPage(s).findViewById(R.id.tv_footer).isShown());
        }
        // Setting the item directly, as a swipe would, must move the indicator's selection with
        // it.
        pager.setCurrentItem(1); // swiped
        assertTrue(titles().getChildAt(1).isSelected() && !titles().getChildAt(0).isSelected());

        View row = ((RecyclerView) videoPage(0).findViewById(R.id.rv_list)).getChildAt(1);
        // All non-digits are stripped from the label to get the count; opening the video should
        // raise it by exactly one.
        int plays = Integer.parseInt(text(row.findViewById(R.id.tv_play_num)).replaceAll("\\D", ""));
        row.performClick();
        settle(200);
        assertTrue(top() instanceof PlayMediaDetailActivity);
        // The second row is the video with id "2"; its id and file path are passed as extras.
        assertEquals("2", top().getIntent().getStringExtra("id"));
        assertTrue(top().getIntent().getStringExtra("videoUrl").endsWith("media/2.mp4"));
        waitFor("video info", () -> text(find("tv_video_name")).equals("开源赚钱 第2讲"));
        assertEquals("播放 " + (plays + 1) + " 次", text(find("tv_play_num")));
    }

    @Test
    public void videoPagesKeepTheirCategoryWhenTheScreenIsRecreated() throws Exception {
        loginAs("13800000000");
        // The activity is built without the splash, after loginAs has stored the token.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tab_video).performClick();
        settle(300);
        // After recreation, page 1's restored fragment must still load its own category and not
        // the first one.
        main.recreate(); // rotated
        main.get().findViewById(R.id.tab_video).performClick();
        Fragment videos = main.get().getSupportFragmentManager().findFragmentByTag("tab1");
        RecyclerView rv = videos.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1")
                .requireView().findViewById(R.id.rv_list);
        waitFor("videos", () -> rv.getChildCount() == 4);
        assertEquals("家庭资产配置 第1讲", text(rv.getChildAt(0).findViewById(R.id.tv_video_name)));
        // This activity was built by the controller, so the test takes it through to destroyed
        // itself.
        main.pause().stop().destroy();
    }

    @Test
    public void videoListLoadsNextPagesAtTheBottom() throws Exception {
        backend.addVideos(2, 21); // 25 in 家庭资产配置: pages of 10, 10, 5
        openMain();
        click("tab_video");
        settle(200);
        titles().getChildAt(1).performClick();
        settle(300);
        RecyclerView rv = videoPage(1).findViewById(R.id.rv_list);
        // Pages load until the screen is filled. The extra settle then shows that no third page
        // loads without scrolling: exactly 20 items.
        waitFor("pages filling the screen", () -> rv.getAdapter().getItemCount() >= 20);
        settle(500);
        assertEquals(20, rv.getAdapter().getItemCount());
        // The footer stays hidden while more pages remain.
        assertFalse(videoPage(1).findViewById(R.id.tv_footer).isShown());
        // Scrolling to the last loaded item asks for the next page, which brings in the final 5.
        rv.scrollToPosition(19);
        waitFor("last page", () -> rv.getAdapter().getItemCount() == 25);
        rv.scrollToPosition(24);
        settle(300);
        assertEquals("家庭资产配置 加讲33", text(rv.findViewHolderForAdapterPosition(24).itemView.findViewById(R.id.tv_video_name)));
        assertEquals(25, rv.getAdapter().getItemCount());
        // After the short last page the footer appears, and no further load has changed the count.
        assertTrue(videoPage(1).findViewById(R.id.tv_footer).isShown());
    }

    @Test
    public void classTabEntersLiveAndCourseViewPlaysBack() throws Exception {
        openMain();
        click("tab_class");
        waitFor("course", () -> text(tab(2, "tv_name")).equals("小白理财训练营"));
        assertEquals("3期", text(tab(2, "tv_class_num")));
        String time = text(tab(2, "tv_time"));
        assertTrue(time, time.matches("上课周期：\\d{4}-.*至\\d{4}-.*"));
        assertEquals("第3课 基金入门", text(tab(2, "tv_class_name")));
        assertEquals("进入直播", text(tab(2, "tv_join_video")));
        tab(2, "tv_join_video").performClick();
        // The live class's button answers with a toast that carries its room number.
        assertEquals("进入直播间 21000002", lastToast());

        tab(2, "rl_view_course").performClick();
        settle(200);
        assertTrue(top() instanceof ViewCourseActivity);
        assertEquals(time, text(find("tv_time")));
        ListView list = (ListView) find("lv_detail");
        waitFor("classes", () -> list.getChildCount() == 4);
        assertEquals("已结束,回放,直播中,未开始", rows(list, R.id.tv_sign_up));
        ShadowToast.reset();
        // Rows 0 (ended) and 3 (not started) react with no toast; rows 2 (live) and 1 (replay)
        // give their room toasts.
        for (int i : new int[]{0, 3}) list.getChildAt(i).findViewById(R.id.rl_content).performClick();
        assertNull(lastToast());
        list.getChildAt(2).findViewById(R.id.rl_content).performClick();
        assertEquals("进入直播间 21000002", lastToast());
        list.getChildAt(1).findViewById(R.id.rl_content).performClick();
        assertEquals("进入回放 21000001", lastToast());
        ShadowToast.reset(); // the live row's view, reused by the list for the ended class
        // The live row's view is passed back as convertView for the ended class, so getView must
        // reset its click handling.
        list.getAdapter().getView(0, list.getAdapter().getView(2, null, list), list).findViewById(R.id.rl_content).performClick();
        assertNull(lastToast());

        click("ll_new_money");
        waitForQrImage();
        // cl closes the popup before the banners are removed, so the second tap opens it fresh.
        click("cl");
        backend.publishBanners("3", 0);
        click("ll_new_money");
        settle(500);
        assertFalse(find("iv_content_new").isShown());
    }
}
