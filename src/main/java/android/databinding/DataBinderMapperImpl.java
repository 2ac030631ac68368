/*
 * Maps data-binding layouts in both directions for the binding runtime. getDataBinder takes a
 * layout id with its tagged root view and builds the matching binding class, and getLayoutId turns
 * that root tag back into the layout id. Each switch has 105 cases, and together they act as one
 * table read two ways. The multi-root overload gives null for every layout, and the BR name lookup
 * knows only id 0. No instance state is kept, so each answer depends only on the arguments.
 */
package android.databinding;

import android.view.View;

import app.databinding.ActivityAccuseBinding;
import app.databinding.ActivityAccuseCommitBinding;
import app.databinding.ActivityBusinessBinding;
import app.databinding.ActivityCommentBinding;
import app.databinding.ActivityCouponExchangeBinding;
import app.databinding.ActivityFlOpenBinding;
import app.databinding.GoodsListBinding;
import app.databinding.GradeBinding;
import app.databinding.HouseBinding;
import app.databinding.HouseRoomSignSelectBinding;
import app.databinding.HouseUserBinding2;
import app.databinding.HousesLeaseMainBinding;
import app.databinding.InviteBinding;
import app.databinding.MyPostBinding;
import app.databinding.MyScoreBinding;
import app.databinding.ActivityNewwebviewBinding;
import app.databinding.ActivityOpenDoorBinding;
import app.databinding.ActivityPlatformBinding;
import app.databinding.PostDetailsBinding;
import app.databinding.QrcodeBinding;
import app.databinding.ReportSignUserBinding;
import app.databinding.ActivityRequestBinding;
import app.databinding.ActivityRequestCallerBinding;
import app.databinding.ActivityRequestUserBinding;
import app.databinding.ActivityScoreExchangeBinding;
import app.databinding.ActivitySelectCityBinding;
import app.databinding.ActivitySelectHouseBinding;
import app.databinding.ActivityShareKeyBinding;
import app.databinding.ActivitySignUpBinding;
import app.databinding.ActivitySpecialServicesBinding;
import app.databinding.ActivityUserProvingBinding;
import app.databinding.ActivityVideoBinding;
import app.databinding.ActivityVisitBinding;
import app.databinding.AlertDialogBinding;
import app.databinding.DialogBaseSelectBinding;
import app.databinding.DialogBluetoothBinding;
import app.databinding.DialogCarSignBinding;
import app.databinding.DialogDooduGuardBinding;
import app.databinding.DialogOpenListBinding;
import app.databinding.DialogPhoneBinding;
import app.databinding.DialogPreventBinding;
import app.databinding.DialogRshGuardBinding;
import app.databinding.DialogScoreSigninBinding;
import app.databinding.DialogSelectBinding;
import app.databinding.DialogShareBinding;
import app.databinding.DialogTypeSelectBinding;
import app.databinding.DialogWebviewBinding;
import app.databinding.FragmentCurrentAdvancePaymentBinding;
import app.databinding.FragmentCurrentFeesBinding;
import app.databinding.FragmentCurrentNewFeesBinding;
import app.databinding.FragmentIndexBinding;
import app.databinding.FragmentNeighbourhoodBinding;
import app.databinding.FragmentNeighbourhoodsBinding;
import app.databinding.FragmentRegisterBinding;
import app.databinding.FragmentShangShopBinding;
import app.databinding.IncludeNoContentBinding;
import app.databinding.IncludeTitlebarBinding;
import app.databinding.IncludeTitlebarNewBinding;
import app.databinding.ItemAccuseBinding;
import app.databinding.ItemAddressManagerBinding;
import app.databinding.ItemBaseSelectBinding;
import app.databinding.ItemBusinessBinding;
import app.databinding.ItemBusinessClassifyBinding;
import app.databinding.ItemCarSignBinding;
import app.databinding.CircleTypeItemBinding;
import app.databinding.CurrentFeesItemBinding;
import app.databinding.DialogSelectItemBinding;
import app.databinding.FeesItemBinding;
import app.databinding.GoodsListItemBinding;
import app.databinding.HouseItemBinding;
import app.databinding.HouseBuildSelectBinding;
import app.databinding.HouseRemoveBinding;
import app.databinding.HouseStateBinding;
import app.databinding.HouseUserBinding;
import app.databinding.ImageItemBinding;
import app.databinding.ImageMarketItemBinding;
import app.databinding.IndexItemBinding;
import app.databinding.ItemMyPostBinding;
import app.databinding.ItemMyScoreBinding;
import app.databinding.ItemMySpecialServicesBinding;
import app.databinding.ItemNeighbourhoodBinding;
import app.databinding.ItemNotifyListBinding;
import app.databinding.ItemOpenListBinding;
import app.databinding.ItemOptionsBinding;
import app.databinding.ItemPhoneBinding;
import app.databinding.ItemPlatformBinding;
import app.databinding.ItemPreventBinding;
import app.databinding.ItemRegisterBinding;
import app.databinding.ItemReviewsBinding;
import app.databinding.ItemSelectCityHeadBinding;
import app.databinding.ItemSelectCityItemBinding;
import app.databinding.ItemShareKeyBinding;
import app.databinding.ItemShopTopKindsBinding;
import app.databinding.StoreTopGoodsBinding;
import app.databinding.VisitItemBinding;
import app.databinding.WhiteItemBinding;
import app.databinding.MainLayoutBinding;
import app.databinding.PaymentLayoutBinding;
import app.databinding.SelectCommunityBinding;
import app.databinding.ShopAddressAddBinding;
import app.databinding.ShopAddressManagerBinding;
import app.databinding.ShopMakeOrderBinding;
import app.databinding.SplashBinding;
import app.databinding.PopSelectCameraBinding;
import app.databinding.PopSelectPhoneBinding;

import zdyl.cust.android.R;

/**
 * Maps each data-binding layout in this module to its binding class, and maps a root-view tag back
 * to a layout id. getDataBinder and getLayoutId must list the same layouts. A layout added to only
 * one of them either never binds or cannot be found by its tag. Each entry also needs its import
 * above and a matching R.layout constant.
 */
class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keeps no fields, so one instance can answer every lookup.
     */
    public DataBinderMapperImpl() {
    }

    /**
     * Builds the binding for a layout whose root is a single view. The tag check catches a view
     * that was inflated from a different layout but passed in with this layoutId. Without it, the
     * binding constructor would look for child views that are not there. A layoutId with no case
     * is not an error: the method returns null instead of throwing.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Left null only when no case matches, because every matching case either assigns a
        // binding or throws.
        ViewDataBinding dataBaseBinding = null;
        // Read once, before the switch, so the null check and the string comparison in a case both
        // see the same value. Binding layouts carry a tag of the form "layout/<name>_0" on their
        // root view, while a root inflated any other way has a null or different tag.
        Object tag = view.getTag();

        // The case labels are R.layout constants, so this switch compiles only where those fields
        // are compile-time constants, as in an application module. In an Android library module
        // the R fields are not final, and a switch on them is rejected.
        switch (layoutId) {
            // getLayoutId turns "layout/activity_accuse_0" back into this id. The neighbouring
            // layouts activity_accuse_commit and item_accuse have their own cases and tags, so a
            // root from either one lands in the else branch here.
            case R.layout.activity_accuse:
                // A missing tag raises RuntimeException and a wrong tag raises
                // IllegalArgumentException. Either way, binding stops rather than returning a
                // half-bound view. Every case below repeats the same pair of checks.
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                // The literal is on the left, so a tag that is not a String compares false instead
                // of failing, and lands in the else branch with its toString() in the message.
                // Only this exact spelling, with the "_0" suffix, is accepted. Any other suffix
                // for the same layout is rejected.
                if ("layout/activity_accuse_0".equals(tag)) {
                    dataBaseBinding = new ActivityAccuseBinding(bindingComponent, view);
                } else {
                    // The message shows the tag that was actually found. For example, "Received:
                    // layout/item_index_0" points to the layout the view really came from.
                    throw new IllegalArgumentException("The tag for activity_accuse is invalid. Received: " + tag);
                }
                // Without this break, control falls into the next case, compares the tag against
                // the next layout's string and throws IllegalArgumentException even though this
                // layout matched.
                break;

            // This tag and the activity_accuse tag share the start "layout/activity_accuse_", but
            // only full equality counts, so a root from activity_accuse is rejected here.
            case R.layout.activity_accuse_commit:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_accuse_commit_0".equals(tag)) {
                    dataBaseBinding = new ActivityAccuseCommitBinding(bindingComponent, view);
                } else {
                    // Example: a root tagged "layout/activity_accuse_0" passed with this id gives
                    // the message "The tag for activity_accuse_commit is invalid. Received:
                    // layout/activity_accuse_0".
                    throw new IllegalArgumentException("The tag for activity_accuse_commit is invalid. Received: " + tag);
                }
                break;

            // activity_business, item_business and item_business_classify each map to their own
            // class. getLayoutId gives this id for "layout/activity_business_0" and separate ids
            // for the two item tags.
            case R.layout.activity_business:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_business_0".equals(tag)) {
                    dataBaseBinding = new ActivityBusinessBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_business is invalid. Received: " + tag);
                }
                break;

            // getLayoutId maps "layout/activity_comment_0" to this id. This binding's class name
            // follows the layout name directly.
            case R.layout.activity_comment:
                // A root from a layout with no data-binding tag stops here, before any binding
                // object is created.
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_comment_0".equals(tag)) {
                    dataBaseBinding = new ActivityCommentBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_comment is invalid. Received: " + tag);
                }
                break;

            // activity_coupon_exchange and activity_score_exchange differ only in their first
            // word. Each has its own tag and class, and getLayoutId maps both tags back.
            case R.layout.activity_coupon_exchange:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_coupon_exchange_0".equals(tag)) {
                    dataBaseBinding = new ActivityCouponExchangeBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_coupon_exchange is invalid. Received: " + tag);
                }
                break;
            // The reverse entry "layout/activity_fl_open_0" sits far from this case in
            // getLayoutId, whose cases follow no order.
            case R.layout.activity_fl_open:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_fl_open_0".equals(tag)) {
                    dataBaseBinding = new ActivityFlOpenBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_fl_open is invalid. Received: " + tag);
                }
                break;

            // The reverse entry maps "layout/activity_goods_list_0" to this id. item_goods_list
            // and item_store_top_goods are separate layouts with other tags.
            case R.layout.activity_goods_list:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_goods_list_0".equals(tag)) {
                    // From here on, several binding class names do not follow the layout name
                    // (activity_goods_list to GoodsListBinding, activity_grade to GradeBinding,
                    // activity_house to HouseBinding). When adding or renaming a layout, go by the
                    // tag string and R.layout name, not the class name.
                    dataBaseBinding = new GoodsListBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_goods_list is invalid. Received: " + tag);
                }
                break;

            // With layoutId set to activity_grade but a root tagged "layout/activity_house_0", the
            // else branch throws and names the activity_house tag in its message.
            case R.layout.activity_grade:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_grade_0".equals(tag)) {
                    dataBaseBinding = new GradeBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_grade is invalid. Received: " + tag);
                }
                break;

            // activity_house is the shortest of four house activity layouts. Because only whole
            // tags match, "layout/activity_house_user_0" or "layout/activity_houses_lease_main_0"
            // never builds HouseBinding.
            case R.layout.activity_house:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_house_0".equals(tag)) {
                    dataBaseBinding = new HouseBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_house is invalid. Received: " + tag);
                }
                break;

            // HouseRoomSignSelectBinding drops the "Activity" part of the layout name. getLayoutId
            // maps "layout/activity_house_room_sign_select_0" back to this id.
            case R.layout.activity_house_room_sign_select:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_house_room_sign_select_0".equals(tag)) {
                    dataBaseBinding = new HouseRoomSignSelectBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_house_room_sign_select is invalid. Received: " + tag);
                }
                break;

            // Only a root tagged "layout/activity_house_user_0" is accepted. With this id, a root
            // from item_house_user throws IllegalArgumentException instead of building a binding.
            case R.layout.activity_house_user:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_house_user_0".equals(tag)) {
                    // activity_house_user binds to HouseUserBinding2, while item_house_user
                    // further down binds to HouseUserBinding. Swapping the two still compiles,
                    // since both are held only as ViewDataBinding here, but it would run the wrong
                    // constructor on the view tree.
                    dataBaseBinding = new HouseUserBinding2(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_house_user is invalid. Received: " + tag);
                }
                break;

            // The name has "houses" with an s: the tag must read
            // "layout/activity_houses_lease_main_0", and HousesLeaseMainBinding keeps the plural
            // but drops "Activity".
            case R.layout.activity_houses_lease_main:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_houses_lease_main_0".equals(tag)) {
                    dataBaseBinding = new HousesLeaseMainBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_houses_lease_main is invalid. Received: " + tag);
                }
                break;

            // InviteBinding drops "Activity". The reverse entry in getLayoutId maps
            // "layout/activity_invite_0" to this id.
            case R.layout.activity_invite:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_invite_0".equals(tag)) {
                    dataBaseBinding = new InviteBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_invite is invalid. Received: " + tag);
                }
                break;

            // getLayoutId maps "layout/activity_my_post_0" to this id and "layout/item_my_post_0"
            // to item_my_post, so the two tags resolve to different ids.
            case R.layout.activity_my_post:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_my_post_0".equals(tag)) {
                    // activity_my_post uses MyPostBinding, and item_my_post below uses
                    // ItemMyPostBinding. The two names differ only by the "Item" prefix, so check
                    // which one a case constructs.
                    dataBaseBinding = new MyPostBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_my_post is invalid. Received: " + tag);
                }
                break;

            // ScoreRecordAdapter's rows use item_my_score, not this layout. The two share
            // "my_score" but have distinct tags and ids.
            case R.layout.activity_my_score:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_my_score_0".equals(tag)) {
                    // activity_my_score uses MyScoreBinding, and item_my_score below uses
                    // ItemMyScoreBinding.
                    dataBaseBinding = new MyScoreBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_my_score is invalid. Received: " + tag);
                }
                break;

            // activity_newwebview is separate from dialog_webview. The name has no underscore
            // between "new" and "webview", and the tag must match that spelling.
            case R.layout.activity_newwebview:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_newwebview_0".equals(tag)) {
                    dataBaseBinding = new ActivityNewwebviewBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_newwebview is invalid. Received: " + tag);
                }
                break;

            // getLayoutId maps "layout/activity_open_door_0" back to this id. The binding's class
            // name follows the layout name.
            case R.layout.activity_open_door:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_open_door_0".equals(tag)) {
                    dataBaseBinding = new ActivityOpenDoorBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_open_door is invalid. Received: " + tag);
                }
                break;

            // activity_platform and item_platform have separate tags. A root from the item layout
            // passed with this id throws, and the message names "layout/item_platform_0".
            case R.layout.activity_platform:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_platform_0".equals(tag)) {
                    dataBaseBinding = new ActivityPlatformBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_platform is invalid. Received: " + tag);
                }
                break;

            // PostDetailsBinding drops "Activity". getLayoutId maps
            // "layout/activity_post_details_0" to this id.
            case R.layout.activity_post_details:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_post_details_0".equals(tag)) {
                    dataBaseBinding = new PostDetailsBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_post_details is invalid. Received: " + tag);
                }
                break;

            // getLayoutId maps "layout/activity_qrcode_0" to this id. QrcodeBinding drops the
            // "Activity" part.
            case R.layout.activity_qrcode:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_qrcode_0".equals(tag)) {
                    dataBaseBinding = new QrcodeBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_qrcode is invalid. Received: " + tag);
                }
                break;

            // ReportSignUserBinding drops "Activity". getLayoutId maps
            // "layout/activity_report_sign_user_0" to this id.
            case R.layout.activity_report_sign_user:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_report_sign_user_0".equals(tag)) {
                    dataBaseBinding = new ReportSignUserBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_report_sign_user is invalid. Received: " + tag);
                }
                break;

            // activity_request is a prefix of activity_request_caller and activity_request_user,
            // but the three tags are compared whole, so "layout/activity_request_0" matches only
            // this case.
            case R.layout.activity_request:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_request_0".equals(tag)) {
                    dataBaseBinding = new ActivityRequestBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_request is invalid. Received: " + tag);
                }

                break;

            // A root tagged "layout/activity_request_user_0" passed with this id throws, since the
            // caller and user layouts each have their own case.
            case R.layout.activity_request_caller:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_request_caller_0".equals(tag)) {
                    dataBaseBinding = new ActivityRequestCallerBinding(bindingComponent, view);
                } else {
                    // Example: a root tagged "layout/activity_request_0" given with this id is
                    // reported as "Received: layout/activity_request_0", which points at the
                    // shorter layout it came from.
                    throw new IllegalArgumentException("The tag for activity_request_caller is invalid. Received: " + tag);
                }
                break;

            // getLayoutId maps "layout/activity_request_user_0" to this id. The sibling caller tag
            // maps to activity_request_caller instead.
            case R.layout.activity_request_user:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_request_user_0".equals(tag)) {
                    dataBaseBinding = new ActivityRequestUserBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_request_user is invalid. Received: " + tag);
                }
                break;

            // Related to activity_coupon_exchange only by name. The tag here must end in
            // "score_exchange_0".
            case R.layout.activity_score_exchange:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_score_exchange_0".equals(tag)) {
                    dataBaseBinding = new ActivityScoreExchangeBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_score_exchange is invalid. Received: " + tag);
                }
                break;

            // activity_select_city and activity_select_house are two layouts with two tags.
            // item_select_city_head and item_select_city_item belong to other cases.
            case R.layout.activity_select_city:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_select_city_0".equals(tag)) {
                    dataBaseBinding = new ActivitySelectCityBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_select_city is invalid. Received: " + tag);
                }
                break;

            // getLayoutId maps "layout/activity_select_house_0" back to this id.
            case R.layout.activity_select_house:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_select_house_0".equals(tag)) {
                    dataBaseBinding = new ActivitySelectHouseBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_select_house is invalid. Received: " + tag);
                }
                break;

            // activity_share_key and item_share_key have separate tags and classes. getLayoutId
            // maps each tag to its own id.
            case R.layout.activity_share_key:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_share_key_0".equals(tag)) {
                    dataBaseBinding = new ActivityShareKeyBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_share_key is invalid. Received: " + tag);
                }
                break;

            // getLayoutId maps "layout/activity_sign_up_0" to this id. fragment_register and
            // item_register are other layouts with other tags.
            case R.layout.activity_sign_up:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_sign_up_0".equals(tag)) {
                    dataBaseBinding = new ActivitySignUpBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
                }
                break;

            // activity_special_services and item_my_special_services differ by "item_my_". Their
            // tags are distinct, so neither can stand in for the other.
            case R.layout.activity_special_services:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_special_services_0".equals(tag)) {
                    dataBaseBinding = new ActivitySpecialServicesBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_special_services is invalid. Received: " + tag);
                }
                break;

            // getLayoutId maps "layout/activity_user_proving_0" to this id.
            case R.layout.activity_user_proving:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_user_proving_0".equals(tag)) {
                    dataBaseBinding = new ActivityUserProvingBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_user_proving is invalid. Received: " + tag);
                }
                break;

            // getLayoutId maps "layout/activity_video_0" to this id. The binding's class name
            // follows the layout name.
            case R.layout.activity_video:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_video_0".equals(tag)) {
                    dataBaseBinding = new ActivityVideoBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
                }
                break;

            // activity_visit builds ActivityVisitBinding, while item_visit below builds
            // VisitItemBinding, whose class name puts "Item" last.
            case R.layout.activity_visit:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/activity_visit_0".equals(tag)) {
                    dataBaseBinding = new ActivityVisitBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_visit is invalid. Received: " + tag);
                }
                break;

            // alert_dialog puts "dialog" last, unlike the dialog_ layouts that follow. Its tag is
            // "layout/alert_dialog_0", and getLayoutId maps it back.
            case R.layout.alert_dialog:
                // A view inflated by a plain LayoutInflater from a layout without a data-binding
                // tag reaches this check with a null tag.
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/alert_dialog_0".equals(tag)) {
                    dataBaseBinding = new AlertDialogBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for alert_dialog is invalid. Received: " + tag);
                }
                break;

            // dialog_base_select and item_base_select are paired layouts with separate tags.
            // dialog_select and dialog_type_select further down are separate as well.
            case R.layout.dialog_base_select:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/dialog_base_select_0".equals(tag)) {
                    dataBaseBinding = new DialogBaseSelectBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for dialog_base_select is invalid. Received: " + tag);
                }
                break;

            // getLayoutId maps "layout/dialog_bluetooth_0" to this id.
            case R.layout.dialog_bluetooth:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/dialog_bluetooth_0".equals(tag)) {
                    dataBaseBinding = new DialogBluetoothBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for dialog_bluetooth is invalid. Received: " + tag);
                }
                break;

            // dialog_car_sign and item_car_sign each have a case. With this id, a root tagged
            // "layout/item_car_sign_0" throws.
            case R.layout.dialog_car_sign:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/dialog_car_sign_0".equals(tag)) {
                    dataBaseBinding = new DialogCarSignBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for dialog_car_sign is invalid. Received: " + tag);
                }
                break;

            // dialog_doodu_guard and dialog_rsh_guard both end in "_guard" but are separate
            // layouts. Each tag selects only its own case in getLayoutId.
            case R.layout.dialog_doodu_guard:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/dialog_doodu_guard_0".equals(tag)) {
                    dataBaseBinding = new DialogDooduGuardBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for dialog_doodu_guard is invalid. Received: " + tag);
                }
                break;

            // dialog_open_list pairs by name with item_open_list. getLayoutId maps each tag to its
            // own id.
            case R.layout.dialog_open_list:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/dialog_open_list_0".equals(tag)) {
                    dataBaseBinding = new DialogOpenListBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for dialog_open_list is invalid. Received: " + tag);
                }
                break;

            // dialog_phone, item_phone and pop_select_phone are three layouts with three tags and
            // three binding classes.
            case R.layout.dialog_phone:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/dialog_phone_0".equals(tag)) {
                    dataBaseBinding = new DialogPhoneBinding(bindingComponent, view);
                } else {
                    // Example: a root from pop_select_phone reports "Received:
                    // layout/pop_select_phone_0" here, because its tag only shares the word
                    // "phone".
                    throw new IllegalArgumentException("The tag for dialog_phone is invalid. Received: " + tag);
                }
                break;

            // dialog_prevent and item_prevent have separate cases. getLayoutId maps
            // "layout/dialog_prevent_0" to this id.
            case R.layout.dialog_prevent:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/dialog_prevent_0".equals(tag)) {
                    dataBaseBinding = new DialogPreventBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for dialog_prevent is invalid. Received: " + tag);
                }
                break;

            // getLayoutId maps "layout/dialog_rsh_guard_0" to this id.
            case R.layout.dialog_rsh_guard:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/dialog_rsh_guard_0".equals(tag)) {
                    dataBaseBinding = new DialogRshGuardBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for dialog_rsh_guard is invalid. Received: " + tag);
                }
                break;

            // getLayoutId maps "layout/dialog_score_signin_0" to this id. "signin" is one word in
            // both the tag and DialogScoreSigninBinding.
            case R.layout.dialog_score_signin:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/dialog_score_signin_0".equals(tag)) {
                    dataBaseBinding = new DialogScoreSigninBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for dialog_score_signin is invalid. Received: " + tag);
                }
                break;

            // The shortest of the select dialog tags. "layout/dialog_select_0" equals neither
            // "layout/dialog_base_select_0" nor "layout/dialog_type_select_0", so each dialog
            // selects its own class.
            case R.layout.dialog_select:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/dialog_select_0".equals(tag)) {
                    // dialog_select uses DialogSelectBinding, and item_dialog_select below uses
                    // DialogSelectItemBinding. The words are in a different order in the two
                    // layout names.
                    dataBaseBinding = new DialogSelectBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for dialog_select is invalid. Received: " + tag);
                }
                break;

            // getLayoutId maps "layout/dialog_share_0" to this id.
            case R.layout.dialog_share:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/dialog_share_0".equals(tag)) {
                    dataBaseBinding = new DialogShareBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
                }
                break;

            // getLayoutId maps "layout/dialog_type_select_0" to this id.
            case R.layout.dialog_type_select:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/dialog_type_select_0".equals(tag)) {
                    dataBaseBinding = new DialogTypeSelectBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for dialog_type_select is invalid. Received: " + tag);
                }
                break;

            // dialog_webview is separate from activity_newwebview. getLayoutId maps
            // "layout/dialog_webview_0" to this id.
            case R.layout.dialog_webview:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/dialog_webview_0".equals(tag)) {
                    dataBaseBinding = new DialogWebviewBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for dialog_webview is invalid. Received: " + tag);
                }
                break;

            // The longest of the fragment tags. getLayoutId maps
            // "layout/fragment_current_advance_payment_0" to this id.
            case R.layout.fragment_current_advance_payment:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_current_advance_payment_0".equals(tag)) {
                    dataBaseBinding = new FragmentCurrentAdvancePaymentBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for fragment_current_advance_payment is invalid. Received: " + tag);
                }
                break;

            // fragment_current_fees and fragment_current_new_fees differ by "new_", so a root from
            // the new layout passed with this id throws.
            case R.layout.fragment_current_fees:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_current_fees_0".equals(tag)) {
                    dataBaseBinding = new FragmentCurrentFeesBinding(bindingComponent, view);
                } else {
                    // Example: a root from fragment_current_new_fees reports "Received:
                    // layout/fragment_current_new_fees_0" in this message.
                    throw new IllegalArgumentException("The tag for fragment_current_fees is invalid. Received: " + tag);
                }
                break;

            // getLayoutId maps "layout/fragment_current_new_fees_0" to this id. item_fees_new and
            // item_curren_fees_new have their own cases.
            case R.layout.fragment_current_new_fees:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_current_new_fees_0".equals(tag)) {
                    dataBaseBinding = new FragmentCurrentNewFeesBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for fragment_current_new_fees is invalid. Received: " + tag);
                }
                break;

            // fragment_index and item_index are separate layouts. item_index builds
            // IndexItemBinding, not this fragment binding.
            case R.layout.fragment_index:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_index_0".equals(tag)) {
                    dataBaseBinding = new FragmentIndexBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for fragment_index is invalid. Received: " + tag);
                }
                break;

            // fragment_neighbourhood and fragment_neighbourhoods differ by one final letter.
            // "layout/fragment_neighbourhood_0" equals only this case's string, so the plural
            // layout never binds here.
            case R.layout.fragment_neighbourhood:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_neighbourhood_0".equals(tag)) {
                    dataBaseBinding = new FragmentNeighbourhoodBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for fragment_neighbourhood is invalid. Received: " + tag);
                }
                break;

            // With this id, a root tagged "layout/fragment_neighbourhood_0" throws, and the
            // message shows that singular tag.
            case R.layout.fragment_neighbourhoods:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_neighbourhoods_0".equals(tag)) {
                    dataBaseBinding = new FragmentNeighbourhoodsBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for fragment_neighbourhoods is invalid. Received: " + tag);
                }
                break;

            // getLayoutId maps "layout/fragment_register_0" to this id and
            // "layout/item_register_0" to item_register.
            case R.layout.fragment_register:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_register_0".equals(tag)) {
                    dataBaseBinding = new FragmentRegisterBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
                }
                break;

            // getLayoutId maps "layout/fragment_shang_shop_0" to this id.
            case R.layout.fragment_shang_shop:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/fragment_shang_shop_0".equals(tag)) {
                    dataBaseBinding = new FragmentShangShopBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for fragment_shang_shop is invalid. Received: " + tag);
                }
                break;

            // getLayoutId maps "layout/include_no_content_0" to this id. Include layouts go
            // through the same tag check as the rest.
            case R.layout.include_no_content:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/include_no_content_0".equals(tag)) {
                    dataBaseBinding = new IncludeNoContentBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for include_no_content is invalid. Received: " + tag);
                }
                break;

            // The reverse entry for "layout/include_titlebar_0" in getLayoutId gives this id.
            case R.layout.include_titlebar:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/include_titlebar_0".equals(tag)) {
                    // include_titlebar and include_titlebar_new are separate layouts with separate
                    // tags. A root carrying one tag is rejected when passed with the other id.
                    dataBaseBinding = new IncludeTitlebarBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for include_titlebar is invalid. Received: " + tag);
                }
                break;

            // getLayoutId maps "layout/include_titlebar_new_0" to this id, which is distinct from
            // the plain titlebar id.
            case R.layout.include_titlebar_new:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/include_titlebar_new_0".equals(tag)) {
                    dataBaseBinding = new IncludeTitlebarNewBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for include_titlebar_new is invalid. Received: " + tag);
                }
                break;

            // item_accuse sits beside activity_accuse and activity_accuse_commit, and its tag
            // differs from both.
            case R.layout.item_accuse:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_accuse_0".equals(tag)) {
                    dataBaseBinding = new ItemAccuseBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_accuse is invalid. Received: " + tag);
                }
                break;

            // item_address_manager differs from layout_shop_address_manager further down. Each tag
            // leads to its own class.
            case R.layout.item_address_manager:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_address_manager_0".equals(tag)) {
                    dataBaseBinding = new ItemAddressManagerBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_address_manager is invalid. Received: " + tag);
                }
                break;

            // Pairs by name with dialog_base_select. getLayoutId maps "layout/item_base_select_0"
            // to this id.
            case R.layout.item_base_select:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_base_select_0".equals(tag)) {
                    dataBaseBinding = new ItemBaseSelectBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_base_select is invalid. Received: " + tag);
                }
                break;

            // item_business and item_business_classify share a prefix. Only the whole tag
            // "layout/item_business_0" selects this case.
            case R.layout.item_business:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_business_0".equals(tag)) {
                    dataBaseBinding = new ItemBusinessBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_business is invalid. Received: " + tag);
                }
                break;

            // getLayoutId maps "layout/item_business_classify_0" to this id.
            case R.layout.item_business_classify:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_business_classify_0".equals(tag)) {
                    dataBaseBinding = new ItemBusinessClassifyBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_business_classify is invalid. Received: " + tag);
                }
                break;

            // Pairs by name with dialog_car_sign. getLayoutId maps "layout/item_car_sign_0" to
            // this id.
            case R.layout.item_car_sign:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_car_sign_0".equals(tag)) {
                    dataBaseBinding = new ItemCarSignBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_car_sign is invalid. Received: " + tag);
                }
                break;

            // "circletype" is written as one word in both the layout name and the tag.
            case R.layout.item_circletype:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_circletype_0".equals(tag)) {
                    // The layout is item_circletype, but the class puts "Item" last:
                    // CircleTypeItemBinding.
                    dataBaseBinding = new CircleTypeItemBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_circletype is invalid. Received: " + tag);
                }
                break;

            // The other fee row layout, item_fees_new, has its own case below.
            case R.layout.item_curren_fees_new:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                // The resource name is item_curren_fees_new and the class is
                // CurrentFeesItemBinding. The R.layout field, the tag string and the message text
                // must all use the resource name exactly as spelled. A tag written with "current"
                // would never match.
                if ("layout/item_curren_fees_new_0".equals(tag)) {
                    dataBaseBinding = new CurrentFeesItemBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_curren_fees_new is invalid. Received: " + tag);
                }
                break;

            // getLayoutId maps "layout/item_dialog_select_0" back to this id.
            case R.layout.item_dialog_select:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_dialog_select_0".equals(tag)) {
                    // item_dialog_select maps to DialogSelectItemBinding, not to
                    // DialogSelectBinding, which belongs to dialog_select above.
                    dataBaseBinding = new DialogSelectItemBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_dialog_select is invalid. Received: " + tag);
                }
                break;

            // Unlike item_curren_fees_new above, this name has no "curren_" part, so the two tags
            // never match each other.
            case R.layout.item_fees_new:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_fees_new_0".equals(tag)) {
                    // item_fees_new maps to FeesItemBinding, and the "new" part does not appear in
                    // the class name.
                    dataBaseBinding = new FeesItemBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_fees_new is invalid. Received: " + tag);
                }
                break;

            // getLayoutId maps "layout/item_goods_list_0" to this id.
            case R.layout.item_goods_list:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_goods_list_0".equals(tag)) {
                    // item_goods_list uses GoodsListItemBinding, while activity_goods_list above
                    // uses GoodsListBinding.
                    dataBaseBinding = new GoodsListItemBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_goods_list is invalid. Received: " + tag);
                }
                break;

            // item_house builds HouseItemBinding, with "Item" moved to the end. The four
            // item_house_ layouts below each have longer tags.
            case R.layout.item_house:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_house_0".equals(tag)) {
                    dataBaseBinding = new HouseItemBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_house is invalid. Received: " + tag);
                }
                break;

            // HouseBuildSelectBinding drops the "Item" part. getLayoutId maps
            // "layout/item_house_build_select_0" to this id.
            case R.layout.item_house_build_select:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_house_build_select_0".equals(tag)) {
                    dataBaseBinding = new HouseBuildSelectBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_house_build_select is invalid. Received: " + tag);
                }
                break;

            // HouseRemoveBinding also drops "Item". getLayoutId maps "layout/item_house_remove_0"
            // to this id.
            case R.layout.item_house_remove:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_house_remove_0".equals(tag)) {
                    dataBaseBinding = new HouseRemoveBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_house_remove is invalid. Received: " + tag);
                }
                break;

            // HouseStateBinding drops "Item". getLayoutId maps "layout/item_house_state_0" to this
            // id.
            case R.layout.item_house_state:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_house_state_0".equals(tag)) {
                    dataBaseBinding = new HouseStateBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_house_state is invalid. Received: " + tag);
                }
                break;

            // getLayoutId maps "layout/item_house_user_0" to this id.
            case R.layout.item_house_user:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_house_user_0".equals(tag)) {
                    // item_house_user takes HouseUserBinding. The similarly named
                    // HouseUserBinding2 belongs to activity_house_user above.
                    dataBaseBinding = new HouseUserBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_house_user is invalid. Received: " + tag);
                }
                break;

            // item_image_item and item_image_market_item share a start. Only the whole tag
            // "layout/item_image_item_0" selects ImageItemBinding.
            case R.layout.item_image_item:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_image_item_0".equals(tag)) {
                    dataBaseBinding = new ImageItemBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_image_item is invalid. Received: " + tag);
                }
                break;

            // ImgAdapter inflates this layout through DataBindingUtil.inflate and receives the
            // ImageMarketItemBinding built here. Without this case, that call would get null
            // instead.
            case R.layout.item_image_market_item:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_image_market_item_0".equals(tag)) {
                    dataBaseBinding = new ImageMarketItemBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_image_market_item is invalid. Received: " + tag);
                }
                break;

            // IndexItemBinding moves "Item" to the end. getLayoutId maps "layout/item_index_0" to
            // this id.
            case R.layout.item_index:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_index_0".equals(tag)) {
                    dataBaseBinding = new IndexItemBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_index is invalid. Received: " + tag);
                }
                break;

            // getLayoutId maps "layout/item_my_post_0" to this id.
            case R.layout.item_my_post:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_my_post_0".equals(tag)) {
                    // Pairs with activity_my_post above, which uses MyPostBinding.
                    dataBaseBinding = new ItemMyPostBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_my_post is invalid. Received: " + tag);
                }
                break;

            // ScoreRecordAdapter inflates item_my_score through DataBindingUtil.inflate and
            // receives the ItemMyScoreBinding built here.
            case R.layout.item_my_score:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_my_score_0".equals(tag)) {
                    // Pairs with activity_my_score above, which uses MyScoreBinding.
                    dataBaseBinding = new ItemMyScoreBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_my_score is invalid. Received: " + tag);
                }
                break;

            // getLayoutId maps "layout/item_my_special_services_0" to this id.
            // activity_special_services has no "my_" in its name.
            case R.layout.item_my_special_services:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_my_special_services_0".equals(tag)) {
                    dataBaseBinding = new ItemMySpecialServicesBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_my_special_services is invalid. Received: " + tag);
                }
                break;

            // The item layout beside fragment_neighbourhood and fragment_neighbourhoods. Its tag
            // matches neither of theirs.
            case R.layout.item_neighbourhood:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_neighbourhood_0".equals(tag)) {
                    dataBaseBinding = new ItemNeighbourhoodBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_neighbourhood is invalid. Received: " + tag);
                }
                break;

            // getLayoutId maps "layout/item_notify_list_0" to this id.
            case R.layout.item_notify_list:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_notify_list_0".equals(tag)) {
                    dataBaseBinding = new ItemNotifyListBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_notify_list is invalid. Received: " + tag);
                }
                break;

            // Pairs by name with dialog_open_list. The item tag selects only this case.
            case R.layout.item_open_list:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_open_list_0".equals(tag)) {
                    dataBaseBinding = new ItemOpenListBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_open_list is invalid. Received: " + tag);
                }
                break;

            // getLayoutId maps "layout/item_options_0" to this id.
            case R.layout.item_options:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_options_0".equals(tag)) {
                    dataBaseBinding = new ItemOptionsBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_options is invalid. Received: " + tag);
                }
                break;

            // One of three phone layouts. Only "layout/item_phone_0" selects ItemPhoneBinding.
            case R.layout.item_phone:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_phone_0".equals(tag)) {
                    dataBaseBinding = new ItemPhoneBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_phone is invalid. Received: " + tag);
                }
                break;

            // Pairs with activity_platform. getLayoutId maps "layout/item_platform_0" to this id.
            case R.layout.item_platform:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_platform_0".equals(tag)) {
                    dataBaseBinding = new ItemPlatformBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_platform is invalid. Received: " + tag);
                }
                break;

            // Pairs with dialog_prevent. getLayoutId maps "layout/item_prevent_0" to this id.
            case R.layout.item_prevent:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_prevent_0".equals(tag)) {
                    dataBaseBinding = new ItemPreventBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_prevent is invalid. Received: " + tag);
                }
                break;

            // getLayoutId maps "layout/item_register_0" to this id, apart from fragment_register.
            case R.layout.item_register:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_register_0".equals(tag)) {
                    dataBaseBinding = new ItemRegisterBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_register is invalid. Received: " + tag);
                }
                break;

            // ReviewAdapter inflates item_reviews through DataBindingUtil.inflate and receives the
            // ItemReviewsBinding built here.
            case R.layout.item_reviews:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_reviews_0".equals(tag)) {
                    dataBaseBinding = new ItemReviewsBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_reviews is invalid. Received: " + tag);
                }
                break;

            // item_select_city_head and item_select_city_item differ only in their last word. Each
            // tag selects its own class.
            case R.layout.item_select_city_head:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_select_city_head_0".equals(tag)) {
                    dataBaseBinding = new ItemSelectCityHeadBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_select_city_head is invalid. Received: " + tag);
                }
                break;

            // getLayoutId maps "layout/item_select_city_item_0" to this id.
            case R.layout.item_select_city_item:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_select_city_item_0".equals(tag)) {
                    dataBaseBinding = new ItemSelectCityItemBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_select_city_item is invalid. Received: " + tag);
                }
                break;

            // Pairs with activity_share_key. getLayoutId maps "layout/item_share_key_0" to this
            // id.
            case R.layout.item_share_key:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_share_key_0".equals(tag)) {
                    dataBaseBinding = new ItemShareKeyBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_share_key is invalid. Received: " + tag);
                }
                break;

            // getLayoutId maps "layout/item_shop_top_kinds_0" to this id, and it is the first case
            // listed there.
            case R.layout.item_shop_top_kinds:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_shop_top_kinds_0".equals(tag)) {
                    dataBaseBinding = new ItemShopTopKindsBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_shop_top_kinds is invalid. Received: " + tag);
                }
                break;

            // getLayoutId maps "layout/item_store_top_goods_0" to this id.
            case R.layout.item_store_top_goods:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_store_top_goods_0".equals(tag)) {
                    // item_store_top_goods maps to StoreTopGoodsBinding, with the "Item" part
                    // dropped.
                    dataBaseBinding = new StoreTopGoodsBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_store_top_goods is invalid. Received: " + tag);
                }
                break;

            // VisitItemBinding moves "Item" to the end. activity_visit has its own case and class.
            case R.layout.item_visit:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_visit_0".equals(tag)) {
                    dataBaseBinding = new VisitItemBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_visit is invalid. Received: " + tag);
                }
                break;

            // WhiteItemBinding moves "Item" to the end. getLayoutId maps "layout/item_white_0" to
            // this id.
            case R.layout.item_white:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_white_0".equals(tag)) {
                    dataBaseBinding = new WhiteItemBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for item_white is invalid. Received: " + tag);
                }
                break;

            // getLayoutId maps "layout/layout_main_0" to this id. The tag holds "layout" twice,
            // once as the prefix and once in the name.
            case R.layout.layout_main:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/layout_main_0".equals(tag)) {
                    // The layout names put "layout_" first, but the classes put the word last or
                    // drop it (MainLayoutBinding, PaymentLayoutBinding, SplashBinding).
                    dataBaseBinding = new MainLayoutBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for layout_main is invalid. Received: " + tag);
                }
                break;

            // getLayoutId maps "layout/layout_payment_0" to this id.
            case R.layout.layout_payment:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/layout_payment_0".equals(tag)) {
                    dataBaseBinding = new PaymentLayoutBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for layout_payment is invalid. Received: " + tag);
                }
                break;

            // SelectCommunityBinding drops "Layout" entirely. getLayoutId maps
            // "layout/layout_select_community_0" to this id.
            case R.layout.layout_select_community:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/layout_select_community_0".equals(tag)) {
                    dataBaseBinding = new SelectCommunityBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for layout_select_community is invalid. Received: " + tag);
                }
                break;

            // ShopAddressAddBinding drops "Layout". Its tag differs from the
            // layout_shop_address_manager tag only in the last word.
            case R.layout.layout_shop_address_add:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/layout_shop_address_add_0".equals(tag)) {
                    dataBaseBinding = new ShopAddressAddBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for layout_shop_address_add is invalid. Received: " + tag);
                }
                break;

            // ShopAddressManagerBinding drops "Layout". item_address_manager is a separate layout
            // with its own tag.
            case R.layout.layout_shop_address_manager:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/layout_shop_address_manager_0".equals(tag)) {
                    dataBaseBinding = new ShopAddressManagerBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for layout_shop_address_manager is invalid. Received: " + tag);
                }
                break;

            // ShopMakeOrderBinding drops "Layout". getLayoutId maps
            // "layout/layout_shop_make_order_0" to this id.
            case R.layout.layout_shop_make_order:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/layout_shop_make_order_0".equals(tag)) {
                    dataBaseBinding = new ShopMakeOrderBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for layout_shop_make_order is invalid. Received: " + tag);
                }
                break;

            // getLayoutId maps "layout/layout_splash_0" to this id.
            case R.layout.layout_splash:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/layout_splash_0".equals(tag)) {
                    dataBaseBinding = new SplashBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for layout_splash is invalid. Received: " + tag);
                }
                break;

            // pop_select_camera and pop_select_phone share the start "pop_select_". Only the whole
            // tag picks the case.
            case R.layout.pop_select_camera:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/pop_select_camera_0".equals(tag)) {
                    dataBaseBinding = new PopSelectCameraBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for pop_select_camera is invalid. Received: " + tag);
                }
                break;

            // The last case. A new layout's case can go anywhere in this switch, since labels are
            // matched by value, but the layout also needs its tag added to getLayoutId.
            case R.layout.pop_select_phone:
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/pop_select_phone_0".equals(tag)) {
                    dataBaseBinding = new PopSelectPhoneBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for pop_select_phone is invalid. Received: " + tag);
                }
                break;
        }

        // The switch has no default case, so any layoutId without a case returns null here,
        // including ids of layouts that have no data binding at all.
        return dataBaseBinding;
    }

    /**
     * Layouts whose root is a merge tag produce several root views and are bound through this
     * overload. It returns null for every layoutId, so this mapper gives no binding for any
     * multi-root layout. The caller gets null rather than an exception.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Reverse of getDataBinder: turns a root-view tag into the layout id. Returns 0 for a null tag
     * and for any tag not listed. 0 is never a valid resource id, so callers can use it as the
     * not-found value. Keep this table in step with the cases in getDataBinder.
     */
    @Override
    public int getLayoutId(String tag) {
        // Stays 0 unless a case below matches.
        int layoutId = 0;
        // Switching on a null String throws NullPointerException, so a null tag must skip the
        // switch and fall through to return 0.
        if (tag != null) {
            // Case order does not matter, because a String switch picks the case by equality and
            // the labels are all distinct. Matching is exact and case-sensitive:
            // "layout/item_index_0" gives R.layout.item_index, but "layout/item_index" or
            // "layout/Item_index_0" gives 0.
            switch (tag) {
                // Gives item_shop_top_kinds, whose getDataBinder case builds
                // ItemShopTopKindsBinding. The cases here follow no order, so search by tag when
                // adding or removing one.
                case "layout/item_shop_top_kinds_0":
                    layoutId = R.layout.item_shop_top_kinds;
                    break;
                // "layout/item_index_0" gives the item_index id, for which getDataBinder builds
                // IndexItemBinding. "layout/fragment_index_0" is a separate case further down.
                case "layout/item_index_0":
                    layoutId = R.layout.item_index;
                    break;
                // Gives layout_shop_make_order, which getDataBinder binds with
                // ShopMakeOrderBinding.
                case "layout/layout_shop_make_order_0":
                    layoutId = R.layout.layout_shop_make_order;
                    break;
                // Gives item_my_post. "layout/activity_my_post_0" further down gives
                // activity_my_post instead.
                case "layout/item_my_post_0":
                    layoutId = R.layout.item_my_post;
                    break;
                // Gives item_business_classify. The shorter "layout/item_business_0" is its own
                // case, since String cases match whole strings only.
                case "layout/item_business_classify_0":
                    layoutId = R.layout.item_business_classify;
                    break;
                // The plural tag, for fragment_neighbourhoods. The singular
                // "layout/fragment_neighbourhood_0" is its own case further down.
                case "layout/fragment_neighbourhoods_0":
                    layoutId = R.layout.fragment_neighbourhoods;
                    break;
                // Gives layout_payment, which getDataBinder binds with PaymentLayoutBinding.
                case "layout/layout_payment_0":
                    layoutId = R.layout.layout_payment;
                    break;
                case "layout/activity_sign_up_0":
                    layoutId = R.layout.activity_sign_up;
                    break;
                // Gives dialog_webview, not activity_newwebview, which has its own tag further
                // down.
                case "layout/dialog_webview_0":
                    layoutId = R.layout.dialog_webview;
                    break;
                // Gives item_goods_list, bound by GoodsListItemBinding. The activity_goods_list
                // tag has its own case further down.
                case "layout/item_goods_list_0":
                    layoutId = R.layout.item_goods_list;
                    break;
                // Gives layout_shop_address_add, bound by ShopAddressAddBinding. The manager
                // layout's tag is a separate case.
                case "layout/layout_shop_address_add_0":
                    layoutId = R.layout.layout_shop_address_add;
                    break;
                // Gives include_titlebar_new. The plain "layout/include_titlebar_0" case appears
                // further down.
                case "layout/include_titlebar_new_0":
                    layoutId = R.layout.include_titlebar_new;
                    break;
                // Gives fragment_current_advance_payment, bound by
                // FragmentCurrentAdvancePaymentBinding.
                case "layout/fragment_current_advance_payment_0":
                    layoutId = R.layout.fragment_current_advance_payment;
                    break;
                // Gives item_my_special_services. "layout/activity_special_services_0" is a
                // different tag with its own case.
                case "layout/item_my_special_services_0":
                    layoutId = R.layout.item_my_special_services;
                    break;
                case "layout/activity_fl_open_0":
                    layoutId = R.layout.activity_fl_open;
                    break;
                case "layout/activity_user_proving_0":
                    layoutId = R.layout.activity_user_proving;
                    break;
                // Gives dialog_bluetooth, whose binding is DialogBluetoothBinding.
                case "layout/dialog_bluetooth_0":
                    layoutId = R.layout.dialog_bluetooth;
                    break;
                case "layout/dialog_score_signin_0":
                    layoutId = R.layout.dialog_score_signin;
                    break;
                // Gives item_prevent. "layout/dialog_prevent_0" maps to the dialog layout further
                // down.
                case "layout/item_prevent_0":
                    layoutId = R.layout.item_prevent;
                    break;
                // Gives item_circletype, which getDataBinder binds with CircleTypeItemBinding.
                case "layout/item_circletype_0":
                    layoutId = R.layout.item_circletype;
                    break;
                // Gives dialog_base_select. "layout/item_base_select_0" further down gives the
                // item layout.
                case "layout/dialog_base_select_0":
                    layoutId = R.layout.dialog_base_select;
                    break;
                // Gives pop_select_phone. dialog_phone and item_phone have their own tags and
                // cases.
                case "layout/pop_select_phone_0":
                    layoutId = R.layout.pop_select_phone;
                    break;
                // Gives activity_post_details, bound by PostDetailsBinding.
                case "layout/activity_post_details_0":
                    layoutId = R.layout.activity_post_details;
                    break;
                // Gives dialog_doodu_guard. "layout/dialog_rsh_guard_0" is a separate case further
                // down.
                case "layout/dialog_doodu_guard_0":
                    layoutId = R.layout.dialog_doodu_guard;
                    break;
                case "layout/include_titlebar_0":
                    layoutId = R.layout.include_titlebar;
                    break;
                // Gives fragment_register. "layout/item_register_0" gives item_register.
                case "layout/fragment_register_0":
                    layoutId = R.layout.fragment_register;
                    break;
                // Gives layout_main, bound by MainLayoutBinding. Example: "layout/layout_main_0"
                // returns R.layout.layout_main, but "layout/main_0" returns 0.
                case "layout/layout_main_0":
                    layoutId = R.layout.layout_main;
                    break;
                // Gives layout_splash, bound by SplashBinding.
                case "layout/layout_splash_0":
                    layoutId = R.layout.layout_splash;
                    break;
                case "layout/dialog_phone_0":
                    layoutId = R.layout.dialog_phone;
                    break;
                // Gives activity_score_exchange. The coupon exchange tag is a separate case
                // further down.
                case "layout/activity_score_exchange_0":
                    layoutId = R.layout.activity_score_exchange;
                    break;
                // Gives item_my_score, the layout ScoreRecordAdapter inflates for its rows.
                case "layout/item_my_score_0":
                    layoutId = R.layout.item_my_score;
                    break;
                // Gives activity_qrcode, bound by QrcodeBinding.
                case "layout/activity_qrcode_0":
                    layoutId = R.layout.activity_qrcode;
                    break;
                case "layout/activity_open_door_0":
                    layoutId = R.layout.activity_open_door;
                    break;
                // Gives item_address_manager. "layout/layout_shop_address_manager_0" is a separate
                // case.
                case "layout/item_address_manager_0":
                    layoutId = R.layout.item_address_manager;
                    break;
                case "layout/item_phone_0":
                    layoutId = R.layout.item_phone;
                    break;
                // Gives activity_grade, which getDataBinder binds with GradeBinding.
                case "layout/activity_grade_0":
                    layoutId = R.layout.activity_grade;
                    break;
                // Gives activity_accuse_commit. "layout/activity_accuse_0" gives activity_accuse
                // further down.
                case "layout/activity_accuse_commit_0":
                    layoutId = R.layout.activity_accuse_commit;
                    break;
                // Gives activity_my_post, bound by MyPostBinding.
                case "layout/activity_my_post_0":
                    layoutId = R.layout.activity_my_post;
                    break;
                // Gives activity_invite, bound by InviteBinding.
                case "layout/activity_invite_0":
                    layoutId = R.layout.activity_invite;
                    break;
                case "layout/activity_video_0":
                    layoutId = R.layout.activity_video;
                    break;
                case "layout/activity_comment_0":
                    layoutId = R.layout.activity_comment;
                    break;
                // Gives fragment_current_fees. The "new_" variant
                // "layout/fragment_current_new_fees_0" is its own case.
                case "layout/fragment_current_fees_0":
                    layoutId = R.layout.fragment_current_fees;
                    break;
                // Gives activity_visit. "layout/item_visit_0" gives item_visit, bound by
                // VisitItemBinding.
                case "layout/activity_visit_0":
                    layoutId = R.layout.activity_visit;
                    break;
                case "layout/fragment_neighbourhood_0":
                    layoutId = R.layout.fragment_neighbourhood;
                    break;
                // Gives item_house_state, bound by HouseStateBinding.
                case "layout/item_house_state_0":
                    layoutId = R.layout.item_house_state;
                    break;
                // Gives activity_my_score, bound by MyScoreBinding, not the row layout
                // item_my_score.
                case "layout/activity_my_score_0":
                    layoutId = R.layout.activity_my_score;
                    break;
                // Gives item_reviews, the layout ReviewAdapter inflates for each comment row.
                case "layout/item_reviews_0":
                    layoutId = R.layout.item_reviews;
                    break;
                // Gives activity_request_user. "layout/activity_request_0" and
                // "layout/activity_request_caller_0" are separate cases.
                case "layout/activity_request_user_0":
                    layoutId = R.layout.activity_request_user;
                    break;
                case "layout/dialog_rsh_guard_0":
                    layoutId = R.layout.dialog_rsh_guard;
                    break;
                // Gives item_fees_new, bound by FeesItemBinding.
                case "layout/item_fees_new_0":
                    layoutId = R.layout.item_fees_new;
                    break;
                // Gives activity_report_sign_user, bound by ReportSignUserBinding.
                case "layout/activity_report_sign_user_0":
                    layoutId = R.layout.activity_report_sign_user;
                    break;
                // Gives dialog_open_list. "layout/item_open_list_0" gives the item layout.
                case "layout/dialog_open_list_0":
                    layoutId = R.layout.dialog_open_list;
                    break;
                // Gives dialog_car_sign. "layout/item_car_sign_0" gives the item layout.
                case "layout/dialog_car_sign_0":
                    layoutId = R.layout.dialog_car_sign;
                    break;
                // Gives item_dialog_select, bound by DialogSelectItemBinding.
                // "layout/dialog_select_0" is the last case here.
                case "layout/item_dialog_select_0":
                    layoutId = R.layout.item_dialog_select;
                    break;
                // Gives activity_share_key. "layout/item_share_key_0" gives item_share_key.
                case "layout/activity_share_key_0":
                    layoutId = R.layout.activity_share_key;
                    break;
                // Gives activity_house, bound by HouseBinding. The longer house tags each have
                // their own case.
                case "layout/activity_house_0":
                    layoutId = R.layout.activity_house;
                    break;
                // Gives item_image_market_item, the layout ImgAdapter inflates for each picture.
                case "layout/item_image_market_item_0":
                    layoutId = R.layout.item_image_market_item;
                    break;
                // Gives fragment_index, bound by FragmentIndexBinding.
                case "layout/fragment_index_0":
                    layoutId = R.layout.fragment_index;
                    break;
                case "layout/item_car_sign_0":
                    layoutId = R.layout.item_car_sign;
                    break;
                // Gives item_image_item, bound by ImageItemBinding, which is separate from the
                // market item layout.
                case "layout/item_image_item_0":
                    layoutId = R.layout.item_image_item;
                    break;
                case "layout/item_base_select_0":
                    layoutId = R.layout.item_base_select;
                    break;
                // Gives item_visit, bound by VisitItemBinding.
                case "layout/item_visit_0":
                    layoutId = R.layout.item_visit;
                    break;
                case "layout/activity_special_services_0":
                    layoutId = R.layout.activity_special_services;
                    break;
                // Gives activity_coupon_exchange, bound by ActivityCouponExchangeBinding.
                case "layout/activity_coupon_exchange_0":
                    layoutId = R.layout.activity_coupon_exchange;
                    break;
                // This tag maps to activity_house_user, and "layout/item_house_user_0" below maps
                // to item_house_user. Their binding classes are HouseUserBinding2 and
                // HouseUserBinding.
                case "layout/activity_house_user_0":
                    layoutId = R.layout.activity_house_user;
                    break;
                // Gives item_business. The classify variant has its own tag further up.
                case "layout/item_business_0":
                    layoutId = R.layout.item_business;
                    break;
                case "layout/item_open_list_0":
                    layoutId = R.layout.item_open_list;
                    break;
                // Gives activity_select_city. "layout/activity_select_house_0" is a separate case
                // further down.
                case "layout/activity_select_city_0":
                    layoutId = R.layout.activity_select_city;
                    break;
                // Gives layout_shop_address_manager, bound by ShopAddressManagerBinding.
                case "layout/layout_shop_address_manager_0":
                    layoutId = R.layout.layout_shop_address_manager;
                    break;
                // Gives item_platform. "layout/activity_platform_0" gives activity_platform
                // further down.
                case "layout/item_platform_0":
                    layoutId = R.layout.item_platform;
                    break;
                // Gives item_neighbourhood. It is separate from both fragment neighbourhood tags.
                case "layout/item_neighbourhood_0":
                    layoutId = R.layout.item_neighbourhood;
                    break;
                // Gives alert_dialog, bound by AlertDialogBinding.
                case "layout/alert_dialog_0":
                    layoutId = R.layout.alert_dialog;
                    break;
                case "layout/activity_business_0":
                    layoutId = R.layout.activity_business;
                    break;
                // Gives item_house, bound by HouseItemBinding.
                case "layout/item_house_0":
                    layoutId = R.layout.item_house;
                    break;
                // Gives activity_accuse. The commit variant is a separate case further up.
                case "layout/activity_accuse_0":
                    layoutId = R.layout.activity_accuse;
                    break;
                case "layout/item_options_0":
                    layoutId = R.layout.item_options;
                    break;
                // Gives item_select_city_head. "layout/item_select_city_item_0" follows as a
                // separate case.
                case "layout/item_select_city_head_0":
                    layoutId = R.layout.item_select_city_head;
                    break;
                // Spelled "curren" to match the resource name, the same as in getDataBinder.
                case "layout/item_curren_fees_new_0":
                    layoutId = R.layout.item_curren_fees_new;
                    break;
                case "layout/item_select_city_item_0":
                    layoutId = R.layout.item_select_city_item;
                    break;
                // Gives item_house_remove, bound by HouseRemoveBinding.
                case "layout/item_house_remove_0":
                    layoutId = R.layout.item_house_remove;
                    break;
                case "layout/activity_platform_0":
                    layoutId = R.layout.activity_platform;
                    break;
                // Gives activity_request_caller. Example: "layout/activity_request_caller_0"
                // returns R.layout.activity_request_caller, while "layout/activity_request_0"
                // returns R.layout.activity_request.
                case "layout/activity_request_caller_0":
                    layoutId = R.layout.activity_request_caller;
                    break;
                // Gives item_white, bound by WhiteItemBinding.
                case "layout/item_white_0":
                    layoutId = R.layout.item_white;
                    break;
                // Gives activity_houses_lease_main, bound by HousesLeaseMainBinding. The tag has
                // the plural "houses".
                case "layout/activity_houses_lease_main_0":
                    layoutId = R.layout.activity_houses_lease_main;
                    break;
                // Gives activity_goods_list, bound by GoodsListBinding.
                case "layout/activity_goods_list_0":
                    layoutId = R.layout.activity_goods_list;
                    break;
                // Gives item_store_top_goods, bound by StoreTopGoodsBinding.
                case "layout/item_store_top_goods_0":
                    layoutId = R.layout.item_store_top_goods;
                    break;
                case "layout/item_register_0":
                    layoutId = R.layout.item_register;
                    break;
                case "layout/item_share_key_0":
                    layoutId = R.layout.item_share_key;
                    break;
                // Gives item_house_user, bound by HouseUserBinding.
                case "layout/item_house_user_0":
                    layoutId = R.layout.item_house_user;
                    break;
                case "layout/item_accuse_0":
                    layoutId = R.layout.item_accuse;
                    break;
                case "layout/item_notify_list_0":
                    layoutId = R.layout.item_notify_list;
                    break;
                // Gives fragment_current_new_fees, bound by FragmentCurrentNewFeesBinding.
                case "layout/fragment_current_new_fees_0":
                    layoutId = R.layout.fragment_current_new_fees;
                    break;
                case "layout/dialog_prevent_0":
                    layoutId = R.layout.dialog_prevent;
                    break;
                // Gives activity_newwebview, spelled as one word after "new".
                case "layout/activity_newwebview_0":
                    layoutId = R.layout.activity_newwebview;
                    break;
                case "layout/fragment_shang_shop_0":
                    layoutId = R.layout.fragment_shang_shop;
                    break;
                // Gives activity_select_house, bound by ActivitySelectHouseBinding.
                case "layout/activity_select_house_0":
                    layoutId = R.layout.activity_select_house;
                    break;
                case "layout/dialog_type_select_0":
                    layoutId = R.layout.dialog_type_select;
                    break;
                // Gives activity_house_room_sign_select, bound by HouseRoomSignSelectBinding.
                case "layout/activity_house_room_sign_select_0":
                    layoutId = R.layout.activity_house_room_sign_select;
                    break;
                // Gives pop_select_camera. "layout/pop_select_phone_0" is a separate case further
                // up.
                case "layout/pop_select_camera_0":
                    layoutId = R.layout.pop_select_camera;
                    break;
                // Gives item_house_build_select, bound by HouseBuildSelectBinding.
                case "layout/item_house_build_select_0":
                    layoutId = R.layout.item_house_build_select;
                    break;
                case "layout/include_no_content_0":
                    layoutId = R.layout.include_no_content;
                    break;
                // Gives layout_select_community, bound by SelectCommunityBinding.
                case "layout/layout_select_community_0":
                    layoutId = R.layout.layout_select_community;
                    break;
                // Gives activity_request. Because the match is on the whole string, the longer
                // caller and user tags never reach this case.
                case "layout/activity_request_0":
                    layoutId = R.layout.activity_request;
                    break;
                case "layout/dialog_share_0":
                    layoutId = R.layout.dialog_share;
                    break;
                // Gives dialog_select, bound by DialogSelectBinding. This is the last case, and a
                // tag matching none of them leaves layoutId at 0.
                case "layout/dialog_select_0":
                    layoutId = R.layout.dialog_select;
                    break;
            }
        }

        return layoutId;
    }

    /**
     * Turns a BR field id into its name by indexing InnerBrLookup.sKeys. Only index 0 has an entry,
     * so id 0 gives "_all", while id 1, id -1 or any larger id gives null.
     */
    @Override
    public String convertBrIdToString(int id) {
        String name;
        // Both bounds are checked because InnerBrLookup.sKeys has length 1. A negative id or any id
        // of 1 or more would otherwise throw ArrayIndexOutOfBoundsException instead of returning null.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            name = null;
        } else {
            // In-range ids reach this read, and with one key only id 0 does, so it yields "_all".
            name = InnerBrLookup.sKeys[id];
        }

        return name;
    }

    /**
     * Holds BR names indexed by id. An entry's position must equal its id, so removing or
     * reordering entries shifts the name returned for every later id. As a static nested class, it
     * is initialised on the first call to convertBrIdToString, not when DataBinderMapperImpl is loaded.
     */
    private static class InnerBrLookup {
        /**
         * With this single entry, every id above 0 resolves to null in convertBrIdToString.
         */
        static String[] sKeys = {"_all"};
    }
}
