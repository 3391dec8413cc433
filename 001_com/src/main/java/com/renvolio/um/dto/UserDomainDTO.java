package com.renvolio.um.dto;

public class UserDomainDTO {
}
