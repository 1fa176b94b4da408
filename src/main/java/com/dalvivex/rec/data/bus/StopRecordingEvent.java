package com.dalvivex.rec.data.bus;

// Asks the running recording to stop; carries no data
public class StopRecordingEvent {
}
