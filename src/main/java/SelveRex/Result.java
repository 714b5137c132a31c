/*
 * Declares the abstract value shapes that a result is made of. Config holds counts, times, flags
 * and strings; Header2 holds a token, title, path, host, port and a ConfigLoader origin; Status2
 * holds a key, an active flag and a value. The @AutoValue annotations mark them as AutoValue value
 * types. Settings2 and Session in this package are concrete subclasses of Config and Header2 with
 * value-based equality.
 */
package SelveRex;

import com.google.auto.value.AutoValue;
import app.config2.ConfigLoader;

@AutoValue
public abstract class Result {

    public abstract Config getConfig();

    public abstract Header2 getHeader();

    public abstract Status2 getStatus();

    @AutoValue
    public abstract static class Config {

        public abstract int getCount();

        public abstract long getStartTime();

        public abstract long getTimeout();

        public abstract boolean isEnabled();

        public abstract int getLevel();

        public abstract String getLabel();

        public abstract String getUrl();

        public abstract int getLimit();

        public abstract String getName();
    }

    @AutoValue
    public abstract static class Header2 {

        public abstract String getToken();

        public abstract String getTitle();

        public abstract String getPath();

        public abstract ConfigLoader getOrigin();

        public abstract String getHost();

        public abstract int getPort();
    }

    @AutoValue
    public abstract static class Status2 {

        public abstract String getKey();

        public abstract boolean isActive();

        public abstract String getValue();
    }
}
