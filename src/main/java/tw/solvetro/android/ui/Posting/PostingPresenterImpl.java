/*
 * Checks a chat, circle or listing post and hands it to the view to save, keeping the picked
 * pictures and the checked form between the steps. Each post call checks the form, stores the
 * trimmed values in fields and calls send. send either asks whether to post without pictures,
 * saves at once, or asks the view to upload the local paths. The view then calls postWithImages
 * with the new URLs, which joins them after the already uploaded ones and calls the submit method
 * for the type. Image edits push a fresh copy of the list to the view.
 */
package tw.solvetro.android.ui.Posting;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.Neighbour.NeighbourBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.DateUtils;

/**
 * Checks a new or edited post and sends it: the picked local pictures are uploaded first, then the
 * post is saved with the URLs of the pictures it already had (edit mode) and of the new uploads.
 */
public class PostingPresenterImpl implements PostingContract.PostingPresenter {
    /**
     * addImage and addImages drop any path past the ninth picture, but they still refresh the
     * view.
     */
    private static final int MAX_IMAGES = 9;

    private PostingContract.PostingView view;
    private CommunityModel communityModel;
    private UserModel userModel;
    /** Local paths and already uploaded URLs, in the order shown. */
    private List<String> images = new ArrayList<>();
    // the checked form, kept while the pictures upload
    private String title, content, circleTypeId, quality, originalPrice, price, linkPhone, marketTypeId;

    public PostingPresenterImpl(PostingContract.PostingView view) {
        this.view = view;
        this.communityModel = new CommunityModelImpl();
        this.userModel = new UserModelImpl();
    }

    @Override
    public void init() {
        view.initListener();
        view.initRecyclerView();
        CommunityBean community = communityModel.getCommunity();
        // With no community chosen, the name shows as an empty string instead of null.
        view.setCommunityName(community == null ? "" : community.getCommName());
    }

    @Override
    public void postChat(String title, String content) {
        if (checkPost(title, content)) {
            send(2);
        }
    }

    @Override
    public void postCircle(String title, String content, String circleTypeId) {
        if (checkPost(title, content)) {
            if (BaseUtils.isEmpty(circleTypeId)) {
                view.showToast("请选择圈子分类");
                return;
            }
            // It is stored only after it passes, because postWithImages reads it after the upload.
            this.circleTypeId = circleTypeId;
            send(3);
        }
    }

    @Override
    public void postMarket(String title, String content, String quality, String originalPrice, String price, String linkPhone, String marketTypeId) {
        if (checkPost(title, content)) {
            if (BaseUtils.isEmpty(marketTypeId)) {
                view.showToast("请选择商品分类");
            } else if (BaseUtils.isEmpty(quality)) {
                view.showToast("请选择成色");
            } else if (!isWholeNumber(originalPrice) || !isWholeNumber(price)) {
                view.showToast("价格请填写整数");
            } else if (BaseUtils.isEmpty(linkPhone)) {
                view.showToast("请填写联系电话");
            } else {
                // The listing fields are stored together and only when every check passes, so a
                // failed check leaves the earlier values in place.
                this.quality = quality;
                this.originalPrice = originalPrice;
                this.price = price;
                this.linkPhone = linkPhone;
                this.marketTypeId = marketTypeId;
                send(4);
            }
        }
    }

    private static boolean isWholeNumber(String text) {
        // Accepts one to nine digits, so "0" and "999999999" pass. A sign, a decimal point, a
        // space or a tenth digit fails, so an accepted value fits in an int.
        return text != null && text.matches("\\d{1,9}");
    }

    /** Title and content are required; the user and the community must be known. */
    private boolean checkPost(String title, String content) {
        // The checks run in order and only the first failure is shown. Title and content are
        // trimmed before their checks, so whitespace-only text counts as empty.
        if (userModel.getUser() == null) {
            view.showToast("请先登录");
        } else if (communityModel.getCommunity() == null) {
            view.showToast("请先选择小区");
        } else if (BaseUtils.isEmpty(title == null ? null : title.trim())) {
            view.showToast("请填写标题");
        } else if (BaseUtils.isEmpty(content == null ? null : content.trim())) {
            view.showToast("请填写内容");
        } else {
            this.title = title.trim();
            this.content = content.trim();
            return true;
        }
        return false;
    }

    /** type: 2 chat, 3 circle, 4 listing, as the screen's currType. */
    private void send(int type) {
        // With no pictures nothing is sent; showDialog asks whether to post without them.
        if (images.isEmpty()) {
            view.showDialog();
            return;
        }
        List<String> localPaths = new ArrayList<>();
        // Example: with an uploaded URL U1 and a local path P2, only P2 is sent for upload. A list
        // holding only URLs skips the upload and saves at once with an empty extra CSV.
        for (String image : images) {
            if (!isUploaded(image)) {
                localPaths.add(image);
            }
        }
        if (localPaths.isEmpty()) {
            postWithImages("", type);
        } else {
            // The timestamp is the current time as yyyyMMddHHmmss and goes to the view's upload
            // along with the paths.
            view.uploadImage(DateUtils.getTime("yyyyMMddHHmmss"), localPaths);
        }
    }

    private static boolean isUploaded(String image) {
        // Any entry starting with http in any letter case, so https too, counts as already
        // uploaded. Everything else is treated as a local path.
        return image.toLowerCase().startsWith("http");
    }

    @Override
    public void postWithImages(String uploadedUrls, int type) {
        StringBuilder all = new StringBuilder();
        // Kept URLs come first in list order, then the new uploads: with U1 kept and uploads
        // "U2,U3" the CSV is U1,U2,U3. A comma goes only between entries, so none leads.
        for (String image : images) {
            if (isUploaded(image)) {
                all.append(all.length() == 0 ? "" : ",").append(image);
            }
        }
        if (!BaseUtils.isEmpty(uploadedUrls)) {
            all.append(all.length() == 0 ? "" : ",").append(uploadedUrls);
        }
        UserBean user = userModel.getUser();
        CommunityBean community = communityModel.getCommunity();
        // User and community are read again here; if either is null, a toast is shown and nothing
        // is saved.
        if (user == null || community == null) {
            view.showToast("请先登录");
            return;
        }
        String imageCsv = all.toString();
        // A type other than 2, 3 or 4 submits nothing.
        if (type == 2) {
            view.submit(community.getId(), title, content, user.getId(), imageCsv);
        } else if (type == 3) {
            view.submitCircle(community.getId(), circleTypeId, title, content, user.getId(), imageCsv);
        } else if (type == 4) {
            view.submitMarket(community.getId(), linkPhone, title, content, user.getId(), originalPrice, price, quality, marketTypeId, imageCsv);
        }
    }

    @Override
    public void onSubmitSuccess(String response) {
        view.showToast("发布成功");
        view.exit();
    }

    @Override
    public void loadTypes() {
        CommunityBean community = communityModel.getCommunity();
        if (community == null) {
            view.showToast("请先选择小区");
        } else {
            // The view answers later through setTypeList, once the dialog's adapter exists.
            view.getTypes(community.getCorpID());
        }
    }

    @Override
    public void setTypeList(List<NeighbourBean> list) {
        // A null list becomes an empty one, so setCircleType never receives null.
        view.setCircleType(list == null ? new ArrayList<NeighbourBean>() : list);
    }

    @Override
    public void loadDetails(String infoId) {
        UserBean user = userModel.getUser();
        // Without a logged-in user, the details are requested with an empty userId.
        view.getDetailsInfo(infoId, user == null ? "" : user.getId());
    }

    @Override
    public void addImage(String path) {
        if (!BaseUtils.isEmpty(path) && images.size() < MAX_IMAGES) {
            images.add(path);
        }
        // The view gets a copy, so changes it makes to its own list do not reach images.
        view.setImageList(new ArrayList<>(images));
    }

    @Override
    public void addImages(List<String> paths) {
        for (String path : paths) {
            if (!BaseUtils.isEmpty(path) && images.size() < MAX_IMAGES) {
                images.add(path);
            }
        }
        view.setImageList(new ArrayList<>(images));
    }

    @Override
    public void deleteImage(String path) {
        // Removes the first equal entry. A path not in the list changes nothing, but the view is
        // still refreshed.
        images.remove(path);
        view.setImageList(new ArrayList<>(images));
    }

    @Override
    public void onAddImage() {
        view.showImageSelectMethodView();
    }

    @Override
    public void toCamera(int requestCode) {
        view.toCameraView(requestCode);
    }

    @Override
    public void toSelect(int requestCode) {
        view.toSelectView(requestCode);
    }
}
