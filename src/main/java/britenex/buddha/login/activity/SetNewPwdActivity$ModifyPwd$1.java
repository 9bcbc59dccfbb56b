/*
 * Runnable that dismisses the loading indicator, then finishes the activity enclosing the
 * ModifyPwd it was built with.
 */
package britenex.buddha.login.activity;

class SetNewPwdActivity$ModifyPwd$1
    implements Runnable
{

    final SetNewPwdActivity.ModifyPwd modifyPwd;

    @Override
    public void run()
    {
        modifyPwd.this$0.dismissLoading();
        modifyPwd.this$0.finish();
    }

    SetNewPwdActivity$ModifyPwd$1(SetNewPwdActivity.ModifyPwd modifypwd)
    {
        modifyPwd = modifypwd;
    }
}
