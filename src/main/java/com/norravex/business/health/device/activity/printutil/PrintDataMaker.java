/*
 * Defines how print data is built: a list of byte chunks for a line width, an entity and a print
 * type.
 */
package com.norravex.business.health.device.activity.printutil;

import com.norravex.business.health.entity.BluePrintEntity;

import java.util.List;

public interface PrintDataMaker {

    List<byte[]> getPrintData(int lineCharacter, BluePrintEntity bluePrintEntity, int printTypeTag);

}
