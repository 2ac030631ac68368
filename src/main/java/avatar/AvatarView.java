/*
 * View calls for an avatar screen: load a source picture, set the clip size, and upload the head
 * image.
 */
package avatar;

public interface AvatarView {
    void initSrcPic(String picPath);

    void showMsg(String msg);

    void setSideLength(int sideLength);

    void initPic();

    void initClipView();

    void uploadHeadImg(String communityID, String userID, String filePath);

    void showProgress();
}
