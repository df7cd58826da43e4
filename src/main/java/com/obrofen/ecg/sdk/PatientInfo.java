/*
 * Immutable patient profile that can be passed as a Parcelable. Builder collects fields with
 * defaults, and build() checks name, age, weight and height before handing everything to the main
 * constructor. That constructor copies the health conditions into a sorted, unmodifiable set.
 * writeToParcel and the Parcel constructor must keep the same field order, and the set travels as
 * a string list.
 */
package com.obrofen.ecg.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public class PatientInfo implements Parcelable {

	/**
	 * idType value that Builder.identityCardNo sets.
	 */
	public static final int ID_TYPE_IDENTITY_CARD = 0;

	/**
	 * Rebuilds instances through the Parcel constructor.
	 */
	public static final Creator<PatientInfo> CREATOR = new Creator<PatientInfo>() {

		@Override
		public PatientInfo createFromParcel(Parcel source) {
			return new PatientInfo(source);
		}

		@Override
		public PatientInfo[] newArray(int size) {
			return new PatientInfo[size];
		}

	};

	public final String id;
	public final int idType;
	public final String name;
	public final String phone;
	public final int age;
	public final int gender;
	public final int bloodType;
	/**
	 * Unmodifiable, so add or remove calls throw UnsupportedOperationException.
	 */
	public final Set<String> healthConditions;
	public final int weight;
	public final int height;

	/**
	 * Nothing is validated here; only Builder.build checks values. A null collection, or a null
	 * element in it, makes the TreeSet copy throw NullPointerException.
	 */
	public PatientInfo(String id, int idType, String name, String phone, int age, int gender, int bloodType, int weight,
			int height, Collection<String> healthConditions) {
		this.id = id;
		this.idType = idType;
		this.name = name;
		this.phone = phone;
		this.age = age;
		this.gender = gender;
		this.bloodType = bloodType;
		this.weight = weight;
		this.height = height;
		// 即使之前就是一个set，其迭代顺序也不能保证
		this.healthConditions = Collections.unmodifiableSet(new TreeSet<>(healthConditions));
	}

	public int getAge() {
		return age;
	}

	public int getBloodType() {
		return bloodType;
	}

	public int getGender() {
		return gender;
	}

	/**
	 * Returns the unmodifiable set itself, not a copy.
	 */
	public Set<String> getHealthConditions() {
		return healthConditions;
	}

	public int getHeight() {
		return height;
	}

	public String getId() {
		return id;
	}

	public int getIdType() {
		return idType;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public int getWeight() {
		return weight;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order must match the read order in PatientInfo(Parcel) exactly, or every later
		// field is read wrong.
		dest.writeString(this.id);
		dest.writeInt(this.idType);
		dest.writeString(this.name);
		dest.writeString(this.phone);
		dest.writeInt(this.age);
		dest.writeInt(this.gender);
		dest.writeInt(this.bloodType);
		dest.writeInt(this.weight);
		dest.writeInt(this.height);
		// Set无法直接序列化，转ArrayList
		ArrayList<String> hcillar = new ArrayList<>(healthConditions);
		dest.writeStringList(hcillar);
	}

	public PatientInfo(Parcel in) {
		this.id = in.readString();
		this.idType = in.readInt();
		this.name = in.readString();
		this.phone = in.readString();
		this.age = in.readInt();
		this.gender = in.readInt();
		this.bloodType = in.readInt();
		this.weight = in.readInt();
		this.height = in.readInt();
		ArrayList<String> hcillar = new ArrayList<>();
		// readStringList fills the list it is given, so the list must exist first.
		in.readStringList(hcillar);
		// Restored into a HashSet, so after unparceling the iteration order is not the sorted
		// order the main constructor gives.
		healthConditions = Collections.unmodifiableSet(new HashSet<>(hcillar));
	}

	public static class Builder {

		public String id;
		/**
		 * idType stays -1 unless id or identityCardNo is called, and build never checks it.
		 */
		public int idType = -1;
		public String name;
		public String phone;
		/**
		 * age, weight and height start at -1, which build rejects, so callers must set all three;
		 * the gender and bloodType defaults pass through unchecked.
		 */
		public int age = -1;
		public int gender = 2;
		public int bloodType = 5;
		public int weight = -1;
		public int height = -1;
		/**
		 * build hands this set to the constructor, which copies it, so later builder changes do
		 * not affect objects already built.
		 */
		public Set<String> healthConditions = new HashSet<>();

		/**
		 * 添加一项健康状况
		 */
		public Builder addHealthCondition(String hc) {
			// Duplicates collapse in the set; a null element is accepted here but makes build
			// throw.
			this.healthConditions.add(hc);
			return this;
		}

		/**
		 * @param age
		 *            年龄
		 */
		public Builder age(int age) {
			this.age = age;
			return this;
		}

		/**
		 * @param bloodType
		 *            血型
		 */
		public Builder bloodType(int bloodType) {
			this.bloodType = bloodType;
			return this;
		}

		public PatientInfo build() {
			// trim() also rejects whitespace-only names, e.g. "  " fails while " A " passes and is
			// stored untrimmed.
			if (this.name == null || this.name.trim().length() == 0) {
				throw new IllegalStateException("Invalid name");
			}
			// Zero passes each check and only negatives throw; e.g. name and age set but weight
			// left at -1 fails with "Invalid weight".
			if (this.age < 0) {
				throw new IllegalStateException("Invalid age");
			}
			if (this.weight < 0) {
				throw new IllegalStateException("Invalid weight");
			}
			if (this.height < 0) {
				throw new IllegalStateException("Invalid height");
			}
			return new PatientInfo(id, idType, name, phone, age, gender, bloodType, weight, height, healthConditions);
		}

		/**
		 * @param gender
		 *            性别
		 */
		public Builder gender(int gender) {
			this.gender = gender;
			return this;
		}

		/**
		 * @param healthConditions
		 *            健康状况，替换之前设置的全部内容
		 */
		public Builder healthConditions(Collection<String> healthConditions) {
			// Clears before adding, so this replaces rather than merges; a null argument throws
			// after the clear and leaves the set empty.
			this.healthConditions.clear();
			this.healthConditions.addAll(healthConditions);
			return this;
		}

		/**
		 * @param height
		 *            身高
		 */
		public Builder height(int height) {
			this.height = height;
			return this;
		}

		/**
		 * @param id
		 *            证件ID
		 * @param idType
		 *            证件类型
		 */
		public Builder id(String id, int idType) {
			// Sets both values together so id and idType stay consistent.
			this.id = id;
			this.idType = idType;
			return this;
		}

		/**
		 * 以身份证号作为证件ID
		 */
		public Builder identityCardNo(String identityCardNo) {
			this.id = identityCardNo;
			this.idType = ID_TYPE_IDENTITY_CARD;
			return this;
		}

		/**
		 * @param name
		 *            姓名 null和空串不行，其他都行。
		 */
		public Builder name(String name) {
			this.name = name;
			return this;
		}

		/**
		 * @param phone
		 *            电话号码
		 */
		public Builder phone(String phone) {
			this.phone = phone;
			return this;
		}

		/**
		 * @param weight
		 *            体重
		 */
		public Builder weight(int weight) {
			this.weight = weight;
			return this;
		}

	}

}
