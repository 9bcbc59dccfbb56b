/*
 * Watches the custom amount field and turns its text into the activity's selectedAmount. The pay
 * button is enabled only for amounts from 1 to 1000, and larger entries are clamped to 1000.
 */
package britenex.buddha.center.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class RechargeHomeActivity$1 implements TextWatcher {
final RechargeHomeActivity activity;

RechargeHomeActivity$1(RechargeHomeActivity activity) {
this.activity  = activity;
}

@Override
public void beforeTextChanged(CharSequence s, int start, int count, int after) {
}

@Override
public void onTextChanged(CharSequence s, int start, int before, int count) {
}

@Override
public void afterTextChanged(Editable s) {
String amount=this.activity.mRechargeEd.getText().toString();
// Empty text counts as 0 and disables pay. That happens, for example, right after the field is
// cleared when the custom option is chosen.
if (!TextUtils.isEmpty(amount)) {
    this.activity.selectedAmount=Integer.valueOf(amount);
}
else {
    this.activity.selectedAmount=0;
}
if (this.activity.selectedAmount > 0 && this.activity.selectedAmount <= 1000) {
    this.activity.mPayBtn.setEnabled(true);
}
else {
    this.activity.mPayBtn.setEnabled(false);
}
// Example: typing 1500 first disables the button. setText("1000") then runs this method again,
// which stores 1000 and enables the button. setSelection(4) puts the cursor after the four digits.
if (this.activity.selectedAmount > 1000) {
    this.activity.selectedAmount=1000;
    this.activity.mRechargeEd.setText("1000");
    this.activity.mRechargeEd.setSelection(4);
}
}
}
