/*
 * Drives an air-conditioner state model built from one code set and checks how it clamps, cycles
 * and encodes that state. setUp hands initIRData a table of numbered rules plus two expandable
 * keys, so every test starts from the fresh, powered-off state that produces. Most tests step the
 * model with its change, increase and decrease calls and read it back through getters. One test
 * renders the whole state as an IR timing array, and another saves it to a string and restores it.
 */
package com.hzy.tvmao.ir.ac;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kookong.app.data.IrData.IrKey;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class KKACManagerV2Test {

    private KKACManagerV2 ac;

    /** The rules of the stub server's code set 5102. */
    @Before
    public void setUp() {
        // Rule 1 lists the modes the cycle walks through. Rules 2 and 3 hold one temperature range
        // and one wind-speed range per mode, in that order, and an empty slot fixes that setting
        // in that mode. Rules 4 to 7 are the leader, 0-bit, 1-bit and trailer timing pairs that
        // the pattern test reads back.
        HashMap<Integer, String> exts = new HashMap<Integer, String>();
        exts.put(1, "0,1,2,3,4");
        exts.put(2, "16-30,16-30,,,18-30");
        exts.put(3, "0-3,0-3,0-3,1-3,");
        exts.put(4, "9000,4500");
        exts.put(5, "560,560");
        exts.put(6, "560,1690");
        exts.put(7, "560,20000");
        exts.put(8, "1,3");
        exts.put(9, "24");
        List<IrKey> keys = new ArrayList<IrKey>();
        keys.add(key(22, "0,1,2,3", "0,1"));
        keys.add(key(24, "1", null));
        ac = new KKACManagerV2();
        ac.initIRData(5102, exts, keys);
    }

    /**
     * Rule 1 of the key lists its states and rule 2 the modes it may be used in; a null modes
     * string leaves rule 2 out.
     */
    private static IrKey key(int fid, String states, String modes) {
        IrKey key = new IrKey();
        key.fid = fid;
        key.exts = new HashMap<Integer, String>();
        key.exts.put(1, states);
        if (modes != null) {
            key.exts.put(2, modes);
        }
        return key;
    }

    @Test
    public void temperatureStaysWithinTheModesRange() {
        // From the initial 26 degrees (the pattern test reads 27 after one step), ten steps up
        // stop at the mode 0 upper bound of 30.
        for (int i = 0; i < 10; i++) {
            ac.increaseTmp();
        }
        assertEquals(30, ac.getCurTemp());
        ac.changeACTargetModel(4);
        // The mode 4 range is 18-30, so twenty steps down stop at 18 rather than 16.
        for (int i = 0; i < 20; i++) {
            ac.decreaseTmp();
        }
        assertEquals(18, ac.getCurTemp());
        // The mode 2 slot is empty, so the temperature is fixed there and an increase leaves 18.
        ac.changeACTargetModel(2);
        assertFalse(ac.isTempCanControl());
        ac.increaseTmp();
        assertEquals(18, ac.getCurTemp());
    }

    @Test
    public void modesAndSpeedsCycleAndFitEachOther() {
        // Six reads over five modes show the cycle wrapping from 4 back to 0.
        int[] modes = new int[6];
        for (int i = 0; i < 6; i++) {
            modes[i] = ac.getCurModelType();
            ac.changeACModel();
        }
        assertArrayEquals(new int[]{0, 1, 2, 3, 4, 0}, modes);
        int[] speeds = new int[5];
        for (int i = 0; i < 5; i++) {
            speeds[i] = ac.getCurWindSpeed();
            ac.changeWindSpeed();
        }
        assertArrayEquals(new int[]{0, 1, 2, 3, 0}, speeds);
        // Speed 0 is below the 1-3 range of mode 3, so switching to that mode raises it to 1.
        ac.changeACTargetModel(3);
        assertEquals(1, ac.getCurWindSpeed());
        ac.changeACTargetModel(4);
        assertFalse(ac.isWindSpeedCanControl());
    }

    @Test
    public void timerStepsByHalfHoursThenHours() {
        assertEquals(30 * 60000, ac.decreaseTime());
        int t = 0;
        // 0.5 h plus 19 half-hour steps is 10 h; after that each step adds one hour, and the value
        // stops at 24 h.
        for (int i = 0; i < 19; i++) {
            t = ac.increaseTime();
        }
        assertEquals(10 * 3600000, t);
        assertEquals(11 * 3600000, ac.increaseTime());
        for (int i = 0; i < 20; i++) {
            t = ac.increaseTime();
        }
        assertEquals(24 * 3600000, t);
        ac.setTimeing(true);
        assertTrue(ac.isHsBeenSet());
    }

    @Test
    public void expandKeysFollowTheirStatesAndModes() {
        ac.changeExpandKeyState(22);
        assertEquals(0, ac.getExpandKeyState(22));
        // Key 22 did not move while the power was off; once it is on, two presses step it 0, 1, 2.
        ac.changePowerState();
        ac.changeExpandKeyState(22);
        ac.changeExpandKeyState(22);
        assertEquals(2, ac.getExpandKeyState(22));
        assertTrue(ac.isManyStateKey(22));
        assertTrue(ac.isSingleStateKey(24));
        // Key 22 is allowed only in modes 0 and 1.
        ac.changeACTargetModel(3);
        assertFalse(ac.isExpandCanUse(22));
    }

    @Test
    public void patternCarriesTheWholeState() {
        ac.changePowerState();
        ac.increaseTmp();
        int[] pattern = ac.getACIRPatternIntArray();
        // on, cold, auto speed, swinging | 27° | position 0 | no timer | sleep 0 | light 0 | sum
        int[] bytes = {0x41, 27, 0, 0, 0, 0, (0x41 + 27) & 0xFF};
        // Two leader values, a mark and a space for each of the 56 bits (112) and two trailer
        // values make 116. The last byte is the low 8 bits of the other bytes' sum, 0x41 + 27 =
        // 92.
        assertEquals(4 + bytes.length * 16, pattern.length);
        assertEquals(Arrays.asList(9000, 4500), Arrays.asList(pattern[0], pattern[1]));
        // Bits go out least significant first; the space after each mark carries the value, at
        // index 3 plus twice the bit's position.
        for (int b = 0; b < bytes.length; b++) {
            for (int bit = 0; bit < 8; bit++) {
                assertEquals((bytes[b] >> bit & 1) == 1 ? 1690 : 560, pattern[3 + (b * 8 + bit) * 2]);
            }
        }
        assertEquals(20000, pattern[pattern.length - 1]);
    }

    @Test
    public void savedStateComesBackFittedToTheCodeSet() {
        ac.changePowerState();
        ac.changeACTargetModel(1);
        ac.decreaseTmp();
        // The saved state holds power value 0, mode 1 and 26 - 1 = 25 degrees.
        String saved = ac.getACStateV2InString();
        // An empty string restores the initial state, whose power value is 1.
        ac.setACStateV2FromString("");
        assertEquals(1, ac.getPowerState());
        ac.setACStateV2FromString(saved);
        assertEquals(0, ac.getPowerState());
        assertEquals(1, ac.getCurModelType());
        assertEquals(25, ac.getCurTemp());
        // Fitted to the mode 4 ranges (18-30, no speed), the temperature 40 comes back as 30 and
        // speed 3 as 0.
        ac.setACStateV2FromString("0,4,40,3,0,0;");
        assertEquals(30, ac.getCurTemp());
        assertEquals(0, ac.getCurWindSpeed());
    }
}
