/*
 * A mutable key-value map; the tests log it as key=value; per entry.
 */
package im.zego.effects.entity;

import java.util.HashMap;

/** Engine settings as key and value, handed to ZegoEffectsInternalImpl.setAdvancedConfig. */
public class ZegoEffectsAdvancedConfig {
    public HashMap<String, String> advancedConfig = new HashMap<String, String>();
}
