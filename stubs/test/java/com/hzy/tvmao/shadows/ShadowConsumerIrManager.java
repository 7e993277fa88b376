package com.hzy.tvmao.shadows;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.hardware.ConsumerIrManager.CarrierFrequencyRange;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the phone's IR emitter (a device), as a Robolectric shadow of ConsumerIrManager.
 * The shadowed constructor skips the lookup of the platform's IR service, which Robolectric does
 * not have, so getSystemService(CONSUMER_IR_SERVICE) returns a working manager. Each signal sent
 * is kept in order and printed.
 */
@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {

    /** One signal as it left the emitter. */
    public static class Transmission {
        public final int frequency;
        public final int[] pattern;

        Transmission(int frequency, int[] pattern) {
            this.frequency = frequency;
            this.pattern = pattern;
        }
    }

    private static final List<Transmission> sent = new ArrayList<Transmission>();

    @RealObject
    private ConsumerIrManager realManager;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        // Always true here; the real manager asks the device's IR service and answers false on
        // phones without an emitter.
        return true;
    }

    @Implementation
    protected CarrierFrequencyRange[] getCarrierFrequencies() {
        // One fixed 30–60 kHz range; the real call reports the ranges the device's hardware
        // supports.
        return new CarrierFrequencyRange[] {realManager.new CarrierFrequencyRange(30000, 60000)};
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        // Nothing is emitted here; the real call hands the pattern to the IR hardware.
        System.out.println("IR emitter: " + carrierFrequency + " Hz " + Arrays.toString(pattern));
        synchronized (sent) {
            sent.add(new Transmission(carrierFrequency, pattern.clone()));
            sent.notifyAll();
        }
    }

    /** Every signal sent so far, oldest first. */
    public static List<Transmission> getSent() {
        synchronized (sent) {
            return new ArrayList<Transmission>(sent);
        }
    }

    /** Waits up to timeoutMs until count signals were sent; returns those sent by then. */
    public static List<Transmission> awaitSent(int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (sent) {
            while (sent.size() < count && System.currentTimeMillis() < end) {
                sent.wait(Math.max(1, end - System.currentTimeMillis()));
            }
            return new ArrayList<Transmission>(sent);
        }
    }

    @Resetter
    public static void reset() {
        synchronized (sent) {
            sent.clear();
        }
    }
}
