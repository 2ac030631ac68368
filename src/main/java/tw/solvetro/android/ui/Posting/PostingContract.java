package tw.solvetro.android.ui.Posting;

import java.util.List;

import tw.solvetro.android.bean.Neighbour.NeighbourBean;

/**
 * Contract of the posting screen. The presenter checks the form and keeps the picked pictures;
 * the view makes the requests.
 *
 * The save calls carry the author's userId, the pictures (images: a comma-separated list of
 * URLs) and, for a listing, the contact phone, in this order against ServiceApi:
 * saveChatBar(communityId, images, title, content, userId, ...),
 * saveCircle(communityId, userId, images, typeId, ...),
 * saveSecondHandInfo(communityId, userId, images, linkPhone, title, content, infoId,
 * originalPrice, price, marketTypeId, quality, ...).
 */
public interface PostingContract {

    interface PostingView {
        void initListener();

        void initRecyclerView();

        void showImageSelectMethodView();

        void getTypes(int corpId);

        void setCircleType(List<NeighbourBean> typeList);

        /** Loads the body of the post being edited: (postId, userId). */
        void getDetailsInfo(String postId, String userId);

        void toCameraView(int requestCode);

        void toSelectView(int requestCode);

        void setImageList(List<String> list);

        void submit(String communityId, String title, String content, String userId, String images);

        void submitCircle(String communityId, String typeId, String title, String content, String userId, String images);

        /** originalPrice and price are whole numbers as text. */
        void submitMarket(String communityId, String linkPhone, String title, String content, String userId,
                          String originalPrice, String price, String quality, String marketTypeId, String images);

        void exit();

        void showToast(String msg);

        void uploadImage(String timeStamp, List<String> localPaths);

        /** Asks whether to post without pictures. */
        void showDialog();

        void setCommunityName(String communityName);
    }

    interface PostingPresenter {
        void init();

        void postChat(String title, String content);

        void postCircle(String title, String content, String circleTypeId);

        void postMarket(String title, String content, String quality, String originalPrice, String price, String linkPhone, String marketTypeId);

        void loadTypes();

        void loadDetails(String infoId);

        void addImage(String path);

        void addImages(List<String> paths);

        void deleteImage(String path);

        void onAddImage();

        void toCamera(int requestCode);

        void toSelect(int requestCode);

        void setTypeList(List<NeighbourBean> list);

        /** Saves the checked post with the new uploads' URLs (a CSV, "" for none). */
        void postWithImages(String uploadedUrls, int type);

        void onSubmitSuccess(String response);
    }
}
