package com.ixrarel.user.business.entity;

public class DiseaseEntity {
}
