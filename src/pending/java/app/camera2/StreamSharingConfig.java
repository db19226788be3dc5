/*
 * Exposes an OptionsBundle as a use-case, readable and output configuration for stream sharing. It
 * also declares the option under which the list of capture types is stored.
 */
package app.camera2;

import cameraimpl.Config;
import cameraimpl.ConfigOption;
import cameraimpl.OptionsBundle;
import cameraimpl.OutputConfig;
import cameraimpl.ReadableConfig;
import cameraimpl.UseCaseConfig;

import java.util.List;

public final class StreamSharingConfig implements UseCaseConfig, ReadableConfig, OutputConfig {
    /**
     * Values read through this option are typed as List.
     */
    public static final ConfigOption CAPTURE_TYPES = new ConfigOption("camerax.core.streamSharing.captureTypes", List.class, null);
    public final OptionsBundle config;

    public StreamSharingConfig(OptionsBundle config) {
        this.config = config;
    }

    @Override
    public final Config getConfig() {
        return this.config;
    }
}
