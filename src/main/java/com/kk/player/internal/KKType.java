/*
 * Parcelable pair of a text content and an optional MediaEvent, for passing between Android
 * components.
 */
package com.kk.player.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.player.MediaEvent;

public class KKType
  implements Parcelable
{
  public static final Parcelable.Creator<KKType> CREATOR = new Parcelable.Creator()
  {
    public KKType createFromParcel(Parcel parcel)
    {
      return new KKType(parcel);
    }

    public KKType[] newArray(int size)
    {
      return new KKType[size];
    }
  };
  public String content;
  public MediaEvent mediaEvent;

  public KKType()
  {
  }

  protected KKType(Parcel parcel)
  {
    this.content = parcel.readString();
    int ordinal = parcel.readInt();
    // The enum is stored by ordinal, with -1 for null, so reordering MediaEvent constants changes
    // what existing parcels decode to; fields must be read in the same order writeToParcel writes
    // them.
    this.mediaEvent = ordinal == -1 ? null : MediaEvent.values()[ordinal];
	}

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.content);
    parcel.writeInt(this.mediaEvent == null ? -1 : this.mediaEvent.ordinal());
  }
}
