/*
 * Rebuilds an AccountRequest from a Parcel by reading a header that gives the end position, then
 * reading tagged fields until that position and passing them to the constructor.
 */
package app.gms;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AccountRequestCreator
        implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    int end = ParcelUtils.ParcelReader.readHeader(parcel);
    // Fields absent from the parcel keep these defaults: null for both accounts and 0 for flags
    // and version.
    Account account = null;
    GoogleSignInAccount signInAccount = null;
    int flags = 0;
    int versionCode = 0;
    while (parcel.dataPosition() < end)
    {
      int header = parcel.readInt();
      // The cast keeps the low 16 bits of the header as the field id; unknown ids are skipped, so
      // a parcel with extra fields still parses.
      switch ((char)header)
      {
        default:
          ParcelUtils.ParcelReader.skipUnknownField(parcel, header);
          break;
        case '\001':
          versionCode = ParcelUtils.ParcelReader.readInt(parcel, header);
          break;
        case '\002':
          account = ParcelUtils.ParcelReader.readParcelable(parcel, header, Account.CREATOR);
          break;
        case '\003':
          flags = ParcelUtils.ParcelReader.readInt(parcel, header);
          break;
        case '\004':
          signInAccount = ParcelUtils.ParcelReader.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
          break;
      }
    }
    ParcelUtils.ParcelReader.enforceFinished(parcel, end);
    return new AccountRequest(versionCode, account, flags, signInAccount);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new AccountRequest[size];
  }
}
