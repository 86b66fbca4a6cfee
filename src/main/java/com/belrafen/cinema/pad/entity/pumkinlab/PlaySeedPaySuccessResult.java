/*
 * Message envelope pairing a sending device id and a message type string with the
 * PlaySeedPaySuccessEntity user content.
 */
package com.belrafen.cinema.pad.entity.pumkinlab;

import java.io.Serializable;

public class PlaySeedPaySuccessResult implements Serializable {

    /**
     * device_id : ad-s5264-f4scf
     * msg_type : com.belrafen.vcinemabaselibrary.entity.user
     */

    public String device_id;
    public PlaySeedPaySuccessEntity content;
    public String msg_type;

}
