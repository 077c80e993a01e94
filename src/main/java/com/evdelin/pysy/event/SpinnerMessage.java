/*
 * Holds a List of Integer positions that is fixed at construction, since there is no setter.
 */
package com.evdelin.pysy.event;

import java.util.List;

public class SpinnerMessage {
private List<Integer> positions ;

    public List<Integer> getPositions() {
        return positions;
    }

    public SpinnerMessage(List<Integer> positions ) {
        this.positions = positions ;
    }
}
