/*
 * Pairs the rating presenter with its view. The presenter reads the intent, tracks rating changes
 * and submits. The view shows an existing score, hides a control, sends the score and shows
 * messages.
 */
package signup;

import android.content.Intent;

public interface ScoreContract {
    interface ScorePresenter {
        void handleIntent(Intent intent);
        void onRatingChanged(float score);
        void submitScore();
    }

    interface ScoreView {
        void initActionBar();
        void initListener();

        void setTvCreateVisible(int visible);
        void setScore(int score);

        void getScore(String custId, String commId, String roomId, String infoId, int score);
        void showMsg(String msg);
    }

}
