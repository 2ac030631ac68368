/*
 * Sends a reply with name and phone, shows messages and clears input.
 */
package app.reply;

public interface ReplySubmitView{
    void submitReply(String aftersaleId ,String replyId, String commentUserName,String phoneNum);
    void showMsg(String mMsg);
    void clearInput();
}
