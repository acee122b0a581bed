/*
 * Immutable value holder for one log event. It carries wall-clock and uptime timestamps, an
 * optional event code, a source extension both as bytes and as a JSON string, a timezone offset
 * and network info. equals, hashCode and toString all cover the same seven fields. The byte array
 * is compared by content, so two events whose arrays hold equal bytes match even when the arrays
 * are different objects.
 */
package com.ralterel.sdk;

import java.util.Arrays;

public final class LogEvent extends LogEventBase {
    public final long eventTimeMs;
    public final Integer eventCode;
    public final long eventUptimeMs;
    public final byte[] sourceExtension;
    public final String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;
    public final NetworkConnectionInfo networkConnectionInfo;

    public LogEvent(long eventTimeMs,Integer eventCode,long eventUptimeMs,byte[] sourceExtension,String sourceExtensionJsonProto3,long timezoneOffsetSeconds,NetworkConnectionInfo networkConnectionInfo){
        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
        this.eventUptimeMs = eventUptimeMs;
        this.sourceExtension = sourceExtension;
        this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
        this.timezoneOffsetSeconds = timezoneOffsetSeconds;
        this.networkConnectionInfo = networkConnectionInfo;
    }

    /**
     * Compares the fields in declaration order and returns false at the first difference. Nullable
     * fields match when both sides are null.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LogEventBase) {
            LogEvent other = (LogEvent) obj;
            if (this.eventTimeMs == other.eventTimeMs) {
                if (this.eventCode != null ? this.eventCode.equals(other.eventCode) : other.eventCode == null) {
                    if (this.eventUptimeMs == other.eventUptimeMs) {
                        if (Arrays.equals(this.sourceExtension, other.sourceExtension)) {
                            if (this.sourceExtensionJsonProto3 != null ? this.sourceExtensionJsonProto3.equals(other.sourceExtensionJsonProto3) : other.sourceExtensionJsonProto3 == null) {
                                if (this.timezoneOffsetSeconds == other.timezoneOffsetSeconds) {
                                    if (this.networkConnectionInfo != null ? this.networkConnectionInfo.equals(other.networkConnectionInfo) : other.networkConnectionInfo == null) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
                return false;
            }
        }
        return false;
    }

    public int hashCode() {
        // Mixes the fields in the same order as equals, multiplying by 1000003 between steps and
        // folding each long's high 32 bits into its low bits with XOR. Null fields contribute 0,
        // and the byte array hashes by content, which keeps hashCode consistent with equals. For
        // example, eventTimeMs 1 folds to 1, giving (1 ^ 1000003) = 1000002, which is then
        // multiplied by 1000003 before eventCode is mixed in.
        int hash = (((((int) (this.eventTimeMs ^ (this.eventTimeMs >>> 32))) ^ 1000003) * 1000003) ^ (this.eventCode == null ? 0 : this.eventCode.hashCode())) * 1000003;
        hash = (((((hash ^ ((int) (this.eventUptimeMs ^ (this.eventUptimeMs >>> 32)))) * 1000003) ^ Arrays.hashCode(this.sourceExtension)) * 1000003) ^ (this.sourceExtensionJsonProto3 == null ? 0 : this.sourceExtensionJsonProto3.hashCode())) * 1000003;
        return (((hash ^ ((int) (this.timezoneOffsetSeconds ^ (this.timezoneOffsetSeconds >>> 32)))) * 1000003) ^ (this.networkConnectionInfo == null ? 0 : this.networkConnectionInfo.hashCode()));
    }

    public String toString() {
        // Prints the byte array element by element, for example [1, 2], rather than its identity.
        return "LogEvent{eventTimeMs=" + this.eventTimeMs + ", eventCode=" + this.eventCode + ", eventUptimeMs=" + this.eventUptimeMs + ", sourceExtension=" + Arrays.toString(this.sourceExtension) + ", sourceExtensionJsonProto3=" + this.sourceExtensionJsonProto3 + ", timezoneOffsetSeconds=" + this.timezoneOffsetSeconds + ", networkConnectionInfo=" + this.networkConnectionInfo + "}";
    }
}
