/*
 * Hosts a favourites list fragment declared in its layout and offers a menu entry that jumps back
 * to the main page. onCreate only packs its arguments into a closure for
 * EventHandler.aroundExecution. The work happens in onCreateAdvice, which inflates the layout,
 * sets the title and looks up the fragment. Activity results are forwarded to that fragment. The
 * nested listener sends its clicks through the same two-layer EventHandler chain, aroundClick and
 * then aroundClickInner, before it opens the main page.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.fragment.MyFavSupplyListFragment;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.view.MenuWindow;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@PageName("我的供应收藏|我的供应收藏")
@PageID("page_favor_supply")
public class MyFavorSupplyListActivity extends SupplyActivity {
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    /**
     * Found by id in onCreateAdvice; onActivityResult dereferences it, so it must be set before
     * any result arrives.
     */
    private MyFavSupplyListFragment favFragment;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("MyFavorSupplyListActivity.java", MyFavorSupplyListActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.supply.activity.MyFavorSupplyListActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 28);
    }

    static final void onCreateAdvice(MyFavorSupplyListActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // Calls through superOnCreate because a static method has no access to super.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_my_fav_supply_list);
        activity.setTitleText("我的收藏");
        // The fragment comes from the layout inflated just above, so this lookup must follow
        // setContentView; if the id is not found, the field stays null.
        activity.favFragment = (MyFavSupplyListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_my_fav);
    }

    // The body runs in onCreateAdvice, wrapped by the EventHandler aspect
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Packs this, the saved state and the join point in the order that
        // MyFavorSupplyListActivity$AjcClosure1.run casts them.
        JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
        EventHandler handler = EventHandler.getInstance();
        Object[] state = {this, savedInstanceState, point};
        handler.aroundExecution(new MyFavorSupplyListActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Returns the intent that newIntent builds for this activity class.
     */
    public static Intent getIntent2Me(Context context) {
        return newIntent(MyFavorSupplyListActivity.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards each result to the fragment after the base class has handled it; favFragment
        // must be non-null here.
        favFragment.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Builds a new one-entry list on each call: the back-to-main icon, its label and a listener
     * bound to this activity.
     */
    public List<MenuWindow.MenuItem> onCreateMenu() {
        List<MenuWindow.MenuItem> menuItemList = new ArrayList<>();

        menuItemList.add(MenuWindow.newMenu(R.drawable.back_to_main_icon, "回到首页", new BackToMainClickListener(this)));
        return menuItemList;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A static nested class, so it holds the activity only through its explicit field; its onClick
     * runs the same closure chain as the activity's clicks.
     */
    static class BackToMainClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart onClickStaticPart = null;
        final MyFavorSupplyListActivity activity;

        static {
            initStaticParts();
        }

        private static void initStaticParts() {
            Factory factory = new Factory("MyFavorSupplyListActivity.java", BackToMainClickListener.class);
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.MyFavorSupplyListActivity$BackToMainClickListener", "android.view.View", "v", "", "void"), 52);
        }

        BackToMainClickListener(MyFavorSupplyListActivity myFavorSupplyListActivity) {
            this.activity = myFavorSupplyListActivity;
        }

        /**
         * The innermost click body, reached only through aroundClick and aroundClickInner; it
         * ignores the view and opens the main page with an empty argument.
         */
        static final void onClickAdvice(BackToMainClickListener listener, View view, JoinPoint joinPoint) {
            PluginWorkHelper.goMain("");
        }

        /**
         * The middle layer: wraps onClickAdvice in MyFavorSupplyListActivity$1$AjcClosure1 for
         * aroundClickInner.
         */
        static final void onClickAroundAdvice(BackToMainClickListener listener, View view, JoinPoint joinPoint) {
            EventHandler handler = EventHandler.getInstance();
            Object[] state = {listener, view, joinPoint};
            handler.aroundClickInner(new MyFavorSupplyListActivity$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        }

        @Override
        public void onClick(View view) {
            // Anything the chain throws, checked or not, is rethrown unchanged, and onClick's
            // signature stays the same.
            try {
                JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
                EventHandler handler = EventHandler.getInstance();
                Object[] state = {this, view, point};
                handler.aroundClick(new MyFavorSupplyListActivity$1$AjcClosure3(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // Throws a checked throwable without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // T is inferred as an unchecked type at the call, and the erased cast throws the
            // original object.
            throw (T) thrown;
        }
    }
}
