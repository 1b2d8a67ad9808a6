package com.selterel.basedomain.event;

import java.io.Serializable;

public class RenameCompleteEvent implements Serializable {
}
