/*
 * Maps each subscribing Activity or Fragment class to a list of handler-method names and their
 * event types, so EventBus can find subscriber methods without scanning classes by reflection. A
 * static block fills the map once when the class loads, calling putIndex for each subscriber.
 * Later, EventBus calls getSubscriberInfo with a class being registered and gets back the prebuilt
 * entry, or null. The map is written only during class initialization and only read afterwards. An
 * entry is only used if this index is added to the EventBus builder before the bus that registers
 * these classes is created.
 */
package com.evdelin.pysy;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.evdelin.pysy.event.AcceptMessage;
import com.evdelin.pysy.event.AddAgreementEvent;
import com.evdelin.pysy.event.BackMessage;
import com.evdelin.pysy.event.ChangeInventoryEvent;
import com.evdelin.pysy.event.ChangeWithdrawCashEvent;
import com.evdelin.pysy.event.CheckBusinessLicenseEvent;
import com.evdelin.pysy.event.CheckIdCardEvent;
import com.evdelin.pysy.event.ChooseBannerEvent;
import com.evdelin.pysy.event.ChooseFreightEvent;
import com.evdelin.pysy.event.ChooseProductAttributeEvent;
import com.evdelin.pysy.event.ChooseProductCategoryEvent;
import com.evdelin.pysy.event.ChooseProductTypeEvent;
import com.evdelin.pysy.event.CommitExplainEvent;
import com.evdelin.pysy.event.CompleteMessage;
import com.evdelin.pysy.event.JoinConditionEvent;
import com.evdelin.pysy.event.ProductMessage;
import com.evdelin.pysy.event.PushMessage;
import com.evdelin.pysy.event.RefreshMessage;
import com.evdelin.pysy.event.RefreshOrderListEvent;
import com.evdelin.pysy.event.RelationMessage;
import com.evdelin.pysy.event.SelectGiftEvent;
import com.evdelin.pysy.event.SelectGoodEvent;
import com.evdelin.pysy.event.TranMessage;
import com.evdelin.pysy.pay.PayStateEvent;
import com.evdelin.pysy.pay.RxPayFragment;
import com.evdelin.pysy.ui.MainActivity;
import com.evdelin.pysy.ui.business.barrel.BarrelListFragment;
import com.evdelin.pysy.ui.business.brand.AddBrandFragment;
import com.evdelin.pysy.ui.business.brand.BrandManageActivity;
import com.evdelin.pysy.ui.business.employee.EmployeeActivity;
import com.evdelin.pysy.ui.business.goods.AddGoodsByHandFragment;
import com.evdelin.pysy.ui.business.goods.AddGoodsFromLibraryFragment;
import com.evdelin.pysy.ui.business.goods.GoodsLibraryFragment;
import com.evdelin.pysy.ui.business.goods.GoodsListFragment;
import com.evdelin.pysy.ui.business.ingoods.IngoodsActivity;
import com.evdelin.pysy.ui.business.ingoods.ProductFragment;
import com.evdelin.pysy.ui.business.promotion.AddGoodDiscountCouponFragment;
import com.evdelin.pysy.ui.business.promotion.AddMoneyOffFragment;
import com.evdelin.pysy.ui.business.promotion.AddPriceOffPromotionFragment;
import com.evdelin.pysy.ui.business.promotion.AddSaleWithPresentPromotionFragment;
import com.evdelin.pysy.ui.business.promotion.AddShopRedPacketFragment;
import com.evdelin.pysy.ui.business.promotion.AddVolumeDiscountsFragment;
import com.evdelin.pysy.ui.business.promotion.ChooseBannerFragment;
import com.evdelin.pysy.ui.business.promotion.ChooseGoodsFragment;
import com.evdelin.pysy.ui.business.promotion.GoodPosterFragment;
import com.evdelin.pysy.ui.business.promotion.GoodsDiscountLibraryFragment;
import com.evdelin.pysy.ui.business.promotion.PromotionListFragment;
import com.evdelin.pysy.ui.business.store.GoodsInventoryActivity;
import com.evdelin.pysy.ui.business.store.StoreActivity;
import com.evdelin.pysy.ui.login.activity.BusinessLicenseActivity;
import com.evdelin.pysy.ui.login.fragment.InfoFragment;
import com.evdelin.pysy.ui.main.fragment.MainFragment;
import com.evdelin.pysy.ui.main.fragment.OrderListFragment;
import com.evdelin.pysy.ui.mine.fragment.BindAccountFragment;
import com.evdelin.pysy.ui.mine.fragment.FundManageFragment;
import com.evdelin.pysy.ui.mine.fragment.ShopNoticeFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * EventBus consults this index when a class registers. If a handler method is renamed, or its
 * parameter type changes, without the matching entry here being updated, the name-and-type lookup
 * from that entry fails when the class registers.
 */
public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact runtime class, not by any superclass, so a subclass of a listed class
     * gets no entry of its own from this map.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // A plain HashMap is enough because all writes happen inside this static initializer,
        // before any other thread can see the class.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true flag is EventBus's shouldCheckSuperclass, so after these methods it also looks
        // for subscriber methods declared in superclasses. Every entry carrying ThreadMode.MAIN is
        // delivered on the Android main thread: it runs at once if the post came from the main
        // thread, and is queued to the main looper otherwise.
        putIndex(new SimpleSubscriberInfo(AddSaleWithPresentPromotionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onChooseGoodEvent", SelectGoodEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onChooseGiftEvent", SelectGiftEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onJoinConditionEvent", JoinConditionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onChooseBannerEvent", ChooseBannerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onExplainEvent", CommitExplainEvent.class, ThreadMode.MAIN),
        }));

        // Entries with no ThreadMode fall back to EventBus's default, POSTING, so the handler runs
        // on whichever thread called post. A post from a background thread runs it off the main
        // thread.
        putIndex(new SimpleSubscriberInfo(StoreActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefresh", RefreshMessage.class),
        }));

        putIndex(new SimpleSubscriberInfo(BrandManageActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onChangeEvent", RefreshMessage.class),
        }));

        // A single handler for AddAgreementEvent, forced onto the main thread so the fragment can
        // touch its views when the event arrives.
        putIndex(new SimpleSubscriberInfo(BarrelListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAddAgreementEvent", AddAgreementEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ChooseBannerFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMyRefresh", RefreshMessage.class),
        }));

        // ProductMessage is heard only by ProductFragment among the classes listed here, so
        // posting it with this fragment unregistered reaches no handler from this map.
        putIndex(new SimpleSubscriberInfo(ProductFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onChangeEvent", ProductMessage.class),
        }));

        putIndex(new SimpleSubscriberInfo(AddShopRedPacketFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onJoinConditionEvent", JoinConditionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onChooseBannerEvent", ChooseBannerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onExplainEvent", CommitExplainEvent.class, ThreadMode.MAIN),
        }));

        // The largest entry, with seven handlers on seven different event types, all on the
        // default POSTING mode. The handler name OnPushOrderEvent starts with a capital letter,
        // and the lookup by name must match that exactly. RefreshOrderListEvent is also indexed
        // for MainActivity, so one post of it reaches both classes when both are registered.
        putIndex(new SimpleSubscriberInfo(OrderListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("OnPushOrderEvent", PushMessage.class),
            new SubscriberMethodInfo("onAcceptStateEvent", AcceptMessage.class),
            new SubscriberMethodInfo("onTranStateEvent", TranMessage.class),
            new SubscriberMethodInfo("onCompleteEvent", CompleteMessage.class),
            new SubscriberMethodInfo("onBackEvent", BackMessage.class),
            new SubscriberMethodInfo("onChangeEmployeeEvent", RefreshMessage.class),
            new SubscriberMethodInfo("onRefreshOrderListEvent", RefreshOrderListEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(GoodsLibraryFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMyRefresh", RefreshMessage.class),
        }));

        putIndex(new SimpleSubscriberInfo(AddPriceOffPromotionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onChooseGoodEvent", SelectGoodEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onJoinConditionEvent", JoinConditionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onChooseBannerEvent", ChooseBannerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onExplainEvent", CommitExplainEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(AddBrandFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onChooseProductTypeEvent", ChooseProductTypeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(GoodPosterFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onChooseBannerEvent", ChooseBannerEvent.class, ThreadMode.MAIN),
        }));

        // Mixes an explicit ThreadMode.MAIN on a RefreshMessage handler with other classes that
        // take RefreshMessage on POSTING. The same post can therefore run this handler later on
        // the main looper while the POSTING handlers run at once.
        putIndex(new SimpleSubscriberInfo(FundManageFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onChangeWithdrawCash", ChangeWithdrawCashEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRefreshState", RefreshMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ChooseGoodsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMyRefresh", RefreshMessage.class),
        }));

        putIndex(new SimpleSubscriberInfo(AddGoodDiscountCouponFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onChooseGoodEvent", SelectGoodEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onJoinConditionEvent", JoinConditionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onChooseBannerEvent", ChooseBannerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onExplainEvent", CommitExplainEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(IngoodsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshEvent", RefreshMessage.class),
        }));

        putIndex(new SimpleSubscriberInfo(RxPayFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBusCome", PayStateEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(BusinessLicenseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCheckBusinessLicenseEvent", CheckBusinessLicenseEvent.class, ThreadMode.MAIN),
        }));

        // MainFragment and OrderListFragment both take AcceptMessage, CompleteMessage and
        // BackMessage. For example, one posted CompleteMessage calls onCompleteEvent on each
        // registered instance of the two classes.
        putIndex(new SimpleSubscriberInfo(MainFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onChangeOrderStateEvent", AcceptMessage.class),
            new SubscriberMethodInfo("onCompleteEvent", CompleteMessage.class),
            new SubscriberMethodInfo("onBackEvent", BackMessage.class),
        }));

        putIndex(new SimpleSubscriberInfo(EmployeeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refresh", RefreshMessage.class),
        }));

        // Two handlers take the same RefreshMessage type, so each RefreshMessage posted invokes
        // both onMyRefresh and onRefreshEvent on this fragment. EventBus does not promise an order
        // between them because both have the default priority. PromotionListFragment and
        // GoodsListFragment below repeat this pattern.
        putIndex(new SimpleSubscriberInfo(ShopNoticeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMyRefresh", RefreshMessage.class),
            new SubscriberMethodInfo("onRefreshEvent", RefreshMessage.class),
        }));

        putIndex(new SimpleSubscriberInfo(BindAccountFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCheckIdCardEvent", CheckIdCardEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(AddGoodsFromLibraryFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFreightEvent", ChooseFreightEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(PromotionListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMyRefresh", RefreshMessage.class),
            new SubscriberMethodInfo("onRefreshEvent", RefreshMessage.class),
        }));

        putIndex(new SimpleSubscriberInfo(AddMoneyOffFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onChooseGoodEvent", SelectGoodEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onJoinConditionEvent", JoinConditionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onChooseBannerEvent", ChooseBannerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onExplainEvent", CommitExplainEvent.class, ThreadMode.MAIN),
        }));

        // MainActivity listens only for RefreshOrderListEvent, on the posting thread.
        putIndex(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshOrderListEvent", RefreshOrderListEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(GoodsDiscountLibraryFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMyRefresh", RefreshMessage.class),
        }));

        // The event type here includes ReverseGeoCodeResult from the Baidu map SDK, used directly
        // as the event. Any such result object posted to the bus reaches onLocationMsgEvent.
        // CheckBusinessLicenseEvent goes both here, on POSTING, and to BusinessLicenseActivity, on
        // MAIN.
        putIndex(new SimpleSubscriberInfo(InfoFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUpBusinessLicenseEvent", CheckBusinessLicenseEvent.class),
            new SubscriberMethodInfo("onLocationMsgEvent", ReverseGeoCodeResult.class),
            new SubscriberMethodInfo("onRelationEvent", RelationMessage.class),
        }));

        // Two overloads share the name onChangeEvent but differ in parameter type. EventBus
        // resolves each entry by name plus event type, so the two stay distinct. A RefreshMessage
        // post calls both onMyRefresh and the RefreshMessage overload, while a
        // ChangeInventoryEvent calls only the other overload.
        putIndex(new SimpleSubscriberInfo(GoodsInventoryActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMyRefresh", RefreshMessage.class),
            new SubscriberMethodInfo("onChangeEvent", ChangeInventoryEvent.class),
            new SubscriberMethodInfo("onChangeEvent", RefreshMessage.class),
        }));

        // The handler named onChooseProductTypeEvent takes ChooseProductCategoryEvent, not
        // ChooseProductTypeEvent. Only the pairing written here is what EventBus matches on, so
        // posting ChooseProductTypeEvent reaches AddBrandFragment and not this fragment.
        putIndex(new SimpleSubscriberInfo(AddGoodsByHandFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFreightEvent", ChooseFreightEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onChooseProductTypeEvent", ChooseProductCategoryEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onChooseProductAttributeEvent", ChooseProductAttributeEvent.class, ThreadMode.MAIN),
        }));

        // GoodsListFragment repeats the two-handler RefreshMessage pattern, so each refresh posted
        // triggers both of its methods.
        putIndex(new SimpleSubscriberInfo(GoodsListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMyRefresh", RefreshMessage.class),
            new SubscriberMethodInfo("onRefreshEvent", RefreshMessage.class),
        }));

        putIndex(new SimpleSubscriberInfo(AddVolumeDiscountsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onChooseGoodEvent", SelectGoodEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onJoinConditionEvent", JoinConditionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onChooseBannerEvent", ChooseBannerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onExplainEvent", CommitExplainEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Stores the info under the class it reports, taken from getSubscriberClass rather than passed
     * in separately, so key and entry cannot disagree. A second call for the same class would
     * silently replace the first entry. In the block above, each of the 32 classes is put exactly
     * once.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * EventBus calls this while registering a subscriber. With shouldCheckSuperclass set, it calls
     * it again for each superclass as it walks up the hierarchy.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // The lookup is an exact class match, so the cost stays one hash lookup however many
        // subscribers are indexed.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // A null result tells EventBus that this index knows nothing about the class. EventBus
        // then falls back to finding its subscriber methods by reflection, so unlisted subscribers
        // still work, only more slowly.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
