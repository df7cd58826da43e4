package com.ixrarel.user.event;

public class ExerciseInfo {
}
