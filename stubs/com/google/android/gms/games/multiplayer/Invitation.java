// Stand-in for Play Games' Invitation: an invitation to a room, its id and who sent it.
package com.google.android.gms.games.multiplayer;

import android.os.Parcel;
import android.os.Parcelable;

public final class Invitation implements Parcelable {
	private final String id;
	private final Participant inviter;

	public Invitation(String id, Participant inviter) {
		this.id = id;
		this.inviter = inviter;
	}

	/** getInvitationId */
	public String e() {
		return id;
	}

	/** getInviter */
	public Participant f() {
		return inviter;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(id);
		out.writeString(inviter.i());
		out.writeString(inviter.playerId);
		out.writeString(inviter.f());
		out.writeInt(inviter.b());
	}
}
