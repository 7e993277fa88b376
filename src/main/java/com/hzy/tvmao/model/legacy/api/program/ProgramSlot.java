/*
 * Collects the paired programs that share one channel key.
 */
package com.hzy.tvmao.model.legacy.api.program;

import com.kookong.app.data.ProgramData.PairProgram;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProgramSlot implements Serializable {

    private ArrayList<PairProgram> programs;

    public ProgramSlot() {
        this.programs = new ArrayList<PairProgram>();
    }

    public List<PairProgram> getPrograms() {
        return programs;
    }

    /**
     * Returns the first pair, or a fresh PairProgram when the list is empty. The fresh one is not
     * added to the list, so each call on an empty slot returns a new object.
     */
    public PairProgram getFirstOrNew() {
        return programs.size() > 0 ? programs.get(0) : new PairProgram();
    }

}
