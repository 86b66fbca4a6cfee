/*
 * Describes one season entry of a movie, with a current-play flag, and makes it Parcelable. The
 * Parcel constructor must read the fields in the same order that writeToParcel writes them.
 */
package com.belrafen.cinema.pad.entity.privatelive

import android.os.Parcel
import android.os.Parcelable
import androidx.core.util.ObjectsCompat

data class SeasonList(
    val movie_id: String,
    val movie_season_index: String,
    val current_status: Boolean //是否播放标记： true表示当前播放. false表示默认
):Parcelable{
    /**
     * A null string in the parcel becomes an empty string, and any nonzero byte reads back as
     * true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte()
    ) {
    }

    // Two entries are equal when they point to the same season; the play flag is ignored
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            false
        }
        if (other is SeasonList) {
            return movie_id == other.movie_id && movie_season_index == other.movie_season_index
        }
        return false
    }

    /**
     * Hashes the same two fields that equals compares, so entries that differ only in the play
     * flag get the same hash.
     */
    override fun hashCode(): Int {
        return ObjectsCompat.hash(movie_id, movie_season_index)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(movie_id)
        parcel.writeString(movie_season_index)
        parcel.writeByte(if (current_status) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android's Parcelable lookup finds it as the static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<SeasonList> {
        override fun createFromParcel(parcel: Parcel): SeasonList {
            return SeasonList(parcel)
        }

        override fun newArray(size: Int): Array<SeasonList?> {
            return arrayOfNulls(size)
        }
    }

}
