/*
 * Binds the views of the activity_post_details layout to typed fields, so callers reach each
 * mapped widget directly instead of looking it up by id. The static tables give each view id, and
 * the titlebar include, a slot in the array that mapBindings fills from the inflated tree, and the
 * constructor casts each slot into its field. The inflate overloads produce a view and pass it
 * through bind or DataBindingUtil, which check the root tag before constructing. One dirty bit,
 * guarded by the instance lock, drives requestRebind and executeBindings. Invalidation, pending
 * checks, the lifecycle owner and rebinding are all forwarded to the nested titlebar binding.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;

import tw.solvetro.android.view.RoundImageView;

import zdyl.cust.android.R;

public class PostDetailsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText etReview;
    @NonNull
    public final EditText etReviewMarket;
    @NonNull
    public final RoundImageView imgHead;
    @NonNull
    public final RoundImageView imgHeadMarket;
    @NonNull
    public final RecyclerView imgViews;
    @NonNull
    public final LinearLayout llHeadMarket;
    @NonNull
    public final LinearLayout llHeadNeighbour;
    @NonNull
    public final LinearLayout llMarketBottom;
    @NonNull
    public final LinearLayout llMarketCommentedit;
    @NonNull
    public final LinearLayout llNeighbourCommentedit;
    @NonNull
    public final LinearLayout llNeighbourTime;
    @NonNull
    public final LinearLayout llPrice;
    @NonNull
    public final LinearLayout llPricePrice;
    /**
     * Nested binding for the included titlebar, taken from slot 1. It must be assigned before
     * invalidateAll runs, because invalidateAll dereferences it.
     */
    @Nullable
    private final IncludeTitlebarBinding includeTitlebar;
    @NonNull
    private final LinearLayout mRoot;
    /**
     * Pending-rebind bits, read and written only inside synchronized(this). A nonzero value means
     * a rebind is due, and executeBindings resets it to 0.
     */
    private long mDirtyFlags;
    @NonNull
    public final MaterialRefreshLayout refresh;
    @NonNull
    public final RelativeLayout rlNeighbourComment;
    @NonNull
    public final RelativeLayout rlNeighbourCommentCount;
    @NonNull
    public final RecyclerView rvReviews;
    @NonNull
    public final ScrollView scrollview;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvMarkerPhone;
    @NonNull
    public final TextView tvNeighbourhoodAgreeCount;
    @NonNull
    public final TextView tvNeighbourhoodBrowseCount;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvNicknameMarket;
    @NonNull
    public final TextView tvOriginalPrice;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvQuality;
    @NonNull
    public final TextView tvReview;
    @NonNull
    public final TextView tvReviewCommit;
    @NonNull
    public final TextView tvReviewMarket;
    @NonNull
    public final TextView tvTextEmpty;
    @NonNull
    public final TextView tvTextMarketEdit;
    @NonNull
    public final TextView tvTextZan;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTimeMarket;
    @NonNull
    public final TextView tvTitleMarket;
    @NonNull
    public final TextView tvTitlePostDetails;

    static {
        // Thirty-nine slots: slot 0 is the root, slot 1 is the included titlebar, and slots 2
        // through 38 are the views listed below, matching the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(39);
        // Declares that the view in slot 0 contains one include, the include_titlebar layout,
        // whose binding is placed in slot 1.
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        // Maps resource ids to slots. For example, R.id.et_review maps to 30 and the constructor
        // reads mapBindings[30] into etReview, so a slot number changed here must also change
        // there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh, 2);
        sViewsWithIds.put(R.id.scrollview, 3);
        sViewsWithIds.put(R.id.ll_head_neighbour, 4);
        sViewsWithIds.put(R.id.img_head, 5);
        sViewsWithIds.put(R.id.tv_nickname, 6);
        sViewsWithIds.put(R.id.tv_time, 7);
        sViewsWithIds.put(R.id.ll_price, 8);
        sViewsWithIds.put(R.id.tv_title_market, 9);
        sViewsWithIds.put(R.id.ll_price_price, 10);
        sViewsWithIds.put(R.id.tv_price, 11);
        sViewsWithIds.put(R.id.tv_originalprice, 12);
        sViewsWithIds.put(R.id.tv_quality, 13);
        sViewsWithIds.put(R.id.tv_title_postDetails, 14);
        sViewsWithIds.put(R.id.tv_content, 15);
        sViewsWithIds.put(R.id.imgViews, 16);
        sViewsWithIds.put(R.id.ll_neighbour_time, 17);
        sViewsWithIds.put(R.id.tv_neighbourhood_browseCount, 18);
        sViewsWithIds.put(R.id.tv_neighbourhood_agreeCount, 19);
        sViewsWithIds.put(R.id.ll_head_market, 20);
        sViewsWithIds.put(R.id.img_head_market, 21);
        sViewsWithIds.put(R.id.tv_nickname_market, 22);
        sViewsWithIds.put(R.id.tv_time_market, 23);
        sViewsWithIds.put(R.id.rl_neighbour_commentCount, 24);
        sViewsWithIds.put(R.id.tv_review, 25);
        sViewsWithIds.put(R.id.rl_neighbour_comment, 26);
        sViewsWithIds.put(R.id.tv_text_empty, 27);
        sViewsWithIds.put(R.id.rv_reviews, 28);
        sViewsWithIds.put(R.id.ll_neighbour_commentedit, 29);
        sViewsWithIds.put(R.id.et_review, 30);
        sViewsWithIds.put(R.id.tv_review_commit, 31);
        sViewsWithIds.put(R.id.ll_market_bottom, 32);
        sViewsWithIds.put(R.id.tv_text_zan, 33);
        sViewsWithIds.put(R.id.tv_text_marketEdit, 34);
        sViewsWithIds.put(R.id.tv_marker_phone, 35);
        sViewsWithIds.put(R.id.ll_market_commentedit, 36);
        sViewsWithIds.put(R.id.et_review_market, 37);
        sViewsWithIds.put(R.id.tv_review_market, 38);
    }
    
    public PostDetailsBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Registers zero observable local fields, which is why onFieldChange never has a field to
        // react to.
        super(bindingComponent, root, 0);
        // Starts fully dirty; the invalidateAll call at the end of the constructor then replaces
        // this with 1.
        this.mDirtyFlags = -1L;
        // Returns one Object per slot, filled by walking the root's view tree. Each cast below
        // relies on the view in that slot having the declared widget type, otherwise a
        // ClassCastException is thrown.
        final Object[] mapBindings = mapBindings(bindingComponent, root, 39, PostDetailsBinding.sIncludes, PostDetailsBinding.sViewsWithIds);
        this.etReview = (EditText)mapBindings[30];
        this.etReviewMarket = (EditText)mapBindings[37];
        this.imgHead = (RoundImageView)mapBindings[5];
        this.imgHeadMarket = (RoundImageView)mapBindings[21];
        this.imgViews = (RecyclerView)mapBindings[16];
        this.llHeadMarket = (LinearLayout)mapBindings[20];
        this.llHeadNeighbour = (LinearLayout)mapBindings[4];
        this.llMarketBottom = (LinearLayout)mapBindings[32];
        this.llMarketCommentedit = (LinearLayout)mapBindings[36];
        this.llNeighbourCommentedit = (LinearLayout)mapBindings[29];
        this.llNeighbourTime = (LinearLayout)mapBindings[17];
        this.llPrice = (LinearLayout)mapBindings[8];
        this.llPricePrice = (LinearLayout)mapBindings[10];
        this.includeTitlebar = (IncludeTitlebarBinding)mapBindings[1];
        // Registers the titlebar binding as a child of this binding.
        this.setContainedBinding(this.includeTitlebar);
        this.mRoot = (LinearLayout)mapBindings[0];
        // Clears the root's tag once it has been mapped, so the layout marker that bind matched no
        // longer sits on the view.
        this.mRoot.setTag(null);
        this.refresh = (MaterialRefreshLayout)mapBindings[2];
        this.rlNeighbourComment = (RelativeLayout)mapBindings[26];
        this.rlNeighbourCommentCount = (RelativeLayout)mapBindings[24];
        this.rvReviews = (RecyclerView)mapBindings[28];
        this.scrollview = (ScrollView)mapBindings[3];
        this.tvContent = (TextView)mapBindings[15];
        this.tvMarkerPhone = (TextView)mapBindings[35];
        this.tvNeighbourhoodAgreeCount = (TextView)mapBindings[19];
        this.tvNeighbourhoodBrowseCount = (TextView)mapBindings[18];
        this.tvNickname = (TextView)mapBindings[6];
        this.tvNicknameMarket = (TextView)mapBindings[22];
        this.tvOriginalPrice = (TextView)mapBindings[12];
        this.tvPrice = (TextView)mapBindings[11];
        this.tvQuality = (TextView)mapBindings[13];
        this.tvReview = (TextView)mapBindings[25];
        this.tvReviewCommit = (TextView)mapBindings[31];
        this.tvReviewMarket = (TextView)mapBindings[38];
        this.tvTextEmpty = (TextView)mapBindings[27];
        this.tvTextMarketEdit = (TextView)mapBindings[34];
        this.tvTextZan = (TextView)mapBindings[33];
        this.tvTime = (TextView)mapBindings[7];
        this.tvTimeMarket = (TextView)mapBindings[23];
        this.tvTitleMarket = (TextView)mapBindings[9];
        this.tvTitlePostDetails = (TextView)mapBindings[14];
        // Associates this binding with the root view so it can later be found from that view.
        this.setRootTag(root);
        // Runs last because it touches includeTitlebar, which is only assigned above; it marks
        // everything dirty and schedules the first bind.
        this.invalidateAll();
    }
    
    @NonNull
    public static PostDetailsBinding bind(@NonNull final View view) {
        // Uses the default component that DataBindingUtil currently holds.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static PostDetailsBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Only a root carrying exactly this layout tag is accepted. A null or different tag falls
        // through to the exception, whose message shows the tag found, for example null.
        if ("layout/activity_post_details_0".equals(view.getTag())) {
            return new PostDetailsBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    @NonNull
    public static PostDetailsBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static PostDetailsBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root comes back detached and the
        // caller must add it to a container.
        return bind(layoutInflater.inflate(R.layout.activity_post_details, null, false), dataBindingComponent);
    }
    
    @NonNull
    public static PostDetailsBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static PostDetailsBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        // DataBindingUtil.inflate creates the binding itself and attaches it to viewGroup when b
        // is true; the cast assumes this layout maps to this class.
        return (PostDetailsBinding)DataBindingUtil.<ViewDataBinding>inflate(layoutInflater, R.layout.activity_post_details, viewGroup, b, dataBindingComponent);
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 1 and overwrites any other bits, since this binding uses a single
            // dirty flag.
            this.mDirtyFlags = 1L;
        }
        // Cascades the invalidation so the titlebar rebinds together with this layout.
        this.includeTitlebar.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks its own bits under the lock, then queries the titlebar after releasing it, so
            // the titlebar's locking never nests inside this one.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includeTitlebar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the titlebar the same owner so both bindings follow one lifecycle.
        this.includeTitlebar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields are registered, so every change notification is reported as not
        // handled.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Reads and clears the flags in one locked step, so an invalidation that arrives during
        // the rebind sets a fresh bit for the next pass.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // This layout has no expressions of its own; the only binding work is running the
        // titlebar's pending bindings.
        this.executeBindingsOn(this.includeTitlebar);
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Accepts any variable id and value and returns true; no field stores the value.
        return true;
    }
}
