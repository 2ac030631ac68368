package app.view;

/**
 * No method here has a default body, so every class implementing this interface must define all of
 * them.
 */
public interface LoadingView {

    void showLoadingDialog();
    void setLoadingText(String text);
    void setLoadingVisible(boolean visible);
    /**
     * The int has no range fixed by its type. Caller and implementation must agree on the scale.
     */
    void setLoadingProgress(int progress);
    void hideLoadingDialog();




    void setErrorText(String text);
    void setErrorVisible(boolean visible);
    void setErrorCode(int code);
    void clearLoading();
    void setRetryText(String text);
    void setRetryCount(int count);
    void showRetryButton();
    void setRetryLabel(String label);
    void setRetryIndex(int index);
    void hideRetryButton();
    void setEmptyText(String text);
    void showEmptyView();
    void setEmptyHint(String hint);
    void hideEmptyView();
    void setEmptyIcon(String icon);
    void finishLoading();
    void resetLoading();
    void startLoading();
    void stopLoading();
    void pauseLoading();
    void resumeLoading();
    void cancelLoading();
    void retryLoading();
    void dismissLoading();
}
