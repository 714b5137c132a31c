/*
 * Hooks the main Looper's message logging so that several Printers receive its dispatch lines, and
 * keeps whatever Printer was already installed. install puts a single MessagePrinter on the main
 * looper and must run before addPrinter, which only queues printers on that dispatcher. Queued
 * additions take effect at the next dispatch-start line, so each new printer first sees a start
 * line, and addPrinter never touches the list that println walks.
 */
package com.ralnevan.insight.anr;

import app.sync2.DebugLog;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Printer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class LooperMonitor {
    private static CostListener costListener;
    private static MessagePrinter dispatcher;
    private static boolean installed;
    private static int maxPrinters = 5;
    private static Printer originalPrinter;

    public interface CostListener {
        void onCost(long cost);
    }

    public static void install() {
        if (!installed) {
            installed = true;
            dispatcher = new MessagePrinter();
            // Reading the existing printer by reflection keeps earlier message logging working. If
            // reflection fails, only printers added later see the lines.
            originalPrinter = readMainPrinter();
            if (originalPrinter != null) {
                dispatcher.printers.add(originalPrinter);
            }
            Looper.getMainLooper().setMessageLogging(dispatcher);
        }
    }

    public static void addPrinter(Printer printer) {
        // Duplicates are filtered twice: against the queue here, and against the live list when
        // the queue is applied.
        if (printer != null && !dispatcher.pendingAdd.contains(printer)) {
            dispatcher.pendingAdd.add(printer);
            dispatcher.additionPending = true;
        }
    }

    public static CostListener getCostListener() {
        return costListener;
    }

    public static int getMaxPrinters() {
        return maxPrinters;
    }

    private static Printer readMainPrinter() {
        try {
            Field declaredField = Class.forName(DebugLog.decodeString("")).getDeclaredField(DebugLog.decodeString(""));
            declaredField.setAccessible(true);
            return (Printer) declaredField.get(Looper.getMainLooper());
        } catch (Exception e) {
            return null;
        }
    }

    public static class MessagePrinter implements Printer {
        public List<Printer> pendingAdd = new ArrayList<>();
        public List<Printer> pendingRemove = new ArrayList<>();
        public List<Printer> printers = new ArrayList<>();
        public boolean additionPending = false;
        public boolean removalPending = false;

        /**
         * Looper.loop prints a line starting with '>' before each message and a line starting with
         * '<' after it. The first character therefore picks the point where pending additions or
         * removals are applied, so a printer is never added or removed between the two lines of
         * one message.
         */
        @Override
        public void println(String str) {
            long startTime;
            if (TextUtils.isEmpty(str)) {
                return;
            }
            // startTime stays 0 when there is no listener. The later startTime > 0 check then
            // skips onCost, even if a listener appeared during the call.
            if (LooperMonitor.getCostListener() != null) {
                startTime = System.currentTimeMillis();
            } else {
                startTime = 0;
            }
            if (str.charAt(0) == '>' && this.additionPending) {
                for (Printer printer : this.pendingAdd) {
                    if (!this.printers.contains(printer)) {
                        this.printers.add(printer);
                    }
                }
                this.pendingAdd.clear();
                this.additionPending = false;
            }
            if (this.printers.size() > LooperMonitor.getMaxPrinters()) {
                DebugLog.decodeString("");
                DebugLog.decodeString("");
            }
            for (Printer printer : this.printers) {
                if (printer != null) {
                    printer.println(str);
                }
            }
            if (str.charAt(0) == '<' && this.removalPending) {
                for (Printer printer : this.pendingRemove) {
                    this.printers.remove(printer);
                    this.pendingAdd.remove(printer);
                }
                this.pendingRemove.clear();
                this.removalPending = false;
            }
            if (LooperMonitor.getCostListener() != null && startTime > 0) {
                LooperMonitor.getCostListener().onCost(System.currentTimeMillis() - startTime);
            }
        }
    }
}
