package com.dalvivex.rec.data.bus;

// screenrecord could not find a file (ENOENT); carries no data
public class EnoentErrorEvent {
}
