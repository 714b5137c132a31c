/*
 * Holds an account, its flags, a version number and an optional sign-in account, and writes them
 * into a Parcel as numbered fields that AccountRequestCreator reads back.
 */
package app.gms;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AccountRequest
        extends ParcelUtils.AbstractParcelable
{
  public static final Parcelable.Creator<AccountRequest> CREATOR = new AccountRequestCreator();
  public final int versionCode;
  public final Account account;
  public final int flags;
  public final GoogleSignInAccount signInAccount;

  public AccountRequest(int versionCode, Account account, int flags, GoogleSignInAccount signInAccount)
  {
    this.versionCode = versionCode;
    this.account = account;
    this.flags = flags;
    this.signInAccount = signInAccount;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int writeFlags)
  {
    // finishHeader takes the value beginHeader returned, so every field write must sit between the
    // two calls; the field ids 1 to 4 must match the cases in AccountRequestCreator.
    int header = StringDecoder.ParcelWriter.beginHeader(parcel, 20293);
    StringDecoder.ParcelWriter.writeIntHeader(parcel, 1, versionCode);
    StringDecoder.ParcelWriter.writeParcelable(parcel, 2, account, writeFlags);
    StringDecoder.ParcelWriter.writeIntHeader(parcel, 3, flags);
    StringDecoder.ParcelWriter.writeParcelable(parcel, 4, signInAccount, writeFlags);
    StringDecoder.ParcelWriter.finishHeader(parcel, header);
  }
}
